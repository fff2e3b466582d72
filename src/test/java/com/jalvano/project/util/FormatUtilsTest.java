/*
 * Pins FormatUtils' money formatting, masking and mobile-number checks on fixed inputs, including
 * edge cases such as an empty string and an amount that ends in a dot.
 */
package com.jalvano.project.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormatUtilsTest {

	@Test
	public void moneyIsGroupedAndCutOrPaddedToTwoDecimals() {
		assertEquals("1,234,567.50", FormatUtils.formatMoney("1234567.5"));
		// formatThousands rounds 1234.6 up to 1,235, while toIntegerPart below cuts 12.99 down to
		// 12.
		assertEquals("1,235", FormatUtils.formatThousands("1234.6"));
		// padToTwoDecimals cuts 1.239 to 1.23 rather than rounding it.
		assertEquals("1.23", FormatUtils.padToTwoDecimals("1.239"));
		assertEquals("5.00", FormatUtils.padToTwoDecimals("5"));
		// formatTwoDecimalPlaces drops the trailing zero, so 3.40 becomes 3.4.
		assertEquals("3.4", FormatUtils.formatTwoDecimalPlaces("3.40"));
		assertEquals("12", FormatUtils.toIntegerPart("12.99"));
		assertEquals("", FormatUtils.formatMoney(""));
	}

	@Test
	public void anAmountEndingInADotIsPaddedLikeOneWithoutDecimals() {
		// A trailing dot counts as no decimals, so "5." pads like "5".
		assertEquals("5.00", FormatUtils.padToTwoDecimals("5."));
		assertEquals("5.0", FormatUtils.formatTwoDecimalPlaces("5."));
	}

	@Test
	public void cardsAndPhonesAreMasked() {
		// The card is shown in groups of four, keeping the first six and last four digits.
		assertEquals("6222 02** **** ***0 123", FormatUtils.formatBankCard("6222021234567890123"));
		assertEquals("ab***f", FormatUtils.maskMiddle("abcdef", 2, 1));
		assertEquals("138****5678", FormatUtils.maskWithStars("13812345678", 3, 4, 4));
		// With a star count of 0, the whole middle, six characters here, becomes stars.
		assertEquals("1******8", FormatUtils.maskWithStars("12345678", 1, 1, 0));
	}

	@Test
	public void onlyElevenDigitMobileNumbersAreValid() {
		assertTrue(FormatUtils.isValidPhone("13812345678"));
		assertTrue(FormatUtils.isValidPhone("18912345678"));
		assertTrue(FormatUtils.isValidPhone("14712345678"));
		assertTrue(FormatUtils.isValidPhone("16612345678"));
		assertTrue(FormatUtils.isValidPhone("19912345678"));
		// A second digit of 2 is refused, as are ten digits and a country prefix.
		assertFalse(FormatUtils.isValidPhone("12812345678"));
		assertFalse(FormatUtils.isValidPhone("1381234567"));
		assertFalse(FormatUtils.isValidPhone("+8613812345678"));
		assertFalse(FormatUtils.isValidPhone(""));
	}
}
