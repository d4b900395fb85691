/*
 * Turns a long amount into a plain decimal string by dividing it by a decoded divisor, truncating
 * to at most two decimals, trimming trailing zeros and optionally appending a unit.
 */
package app.util5;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.text.Strings.FogDecoder;

/**
 * 格式化金额：除以固定除数，保留最多2位小数（向下截断）并去掉末尾多余的0
 */
public class MoneyFormatter {
    private static final BigDecimal DIVISOR =
            new BigDecimal(FogDecoder.decode(new byte[]{}, new byte[]{}));
    private static final String UNUSED_PREFIX = null;

    /**
     * @param cents 金额
     * @return 格式化后的金额，不带单位
     */
    public static String formatCents(long cents) {
        return formatCentsWithSuffix(cents, "");
    }

    // 单位不为空时追加在数值之后
    public static String formatCentsWithSuffix(long amount, String unit) {
        StringBuilder sb = new StringBuilder();
        // RoundingMode.DOWN truncates toward zero for negative amounts as well; a zero divisor
        // would throw ArithmeticException here.
        BigDecimal value = new BigDecimal(String.valueOf(amount))
                .divide(DIVISOR, 2, RoundingMode.DOWN)
                .stripTrailingZeros();
        // toPlainString is needed because stripTrailingZeros can leave an exponent form: 10.00
        // becomes 1E+1, which prints here as 10.
        sb.append(value.toPlainString());
        if (!TextUtils.isEmpty(unit)) {
            sb.append(unit);
        }
        return sb.toString();
    }
}
