// Stand-in for the billing service: answers unpaid; only a test's own call may set it to paid.
package billing;

/**
 * Takes a signed order and answers whether it was paid. Nothing is sent anywhere: the answer is
 * unpaid unless a test has called setPaid(true).
 */
public class BillingService {

	private static boolean paid = false;

	/**
	 * For tests only: the answer that pay gives from now on.
	 */
	public static void setPaid(boolean answer) {
		paid = answer;
	}

	/**
	 * @return true when the order is paid
	 */
	public static boolean pay(String order, String sign) {
		return paid;
	}
}
