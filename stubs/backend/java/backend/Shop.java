package backend;

/**
 * Endpoints of rewards, coupons and gold, the points store, addresses and exchanges.
 */
class Shop {

	static void register(Backend backend) {
		State state = backend.state;
	}
}
