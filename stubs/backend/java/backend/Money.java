package backend;

/**
 * Endpoints of the account, identity and bank card, recharge, withdraw and records.
 */
class Money {

	static void register(Backend backend) {
		State state = backend.state;
	}
}
