package backend;

/**
 * Endpoints of the home screen, bids, buying, coupons, the calculator, creditor transfers and investment records.
 */
class Invest {

	static void register(Backend backend) {
		State state = backend.state;
	}
}
