package com.fentavia.v1.app.utils;

import java.math.BigDecimal;

public class Arith {
    //默认除法运算精度
    private static final int DEF_DIV_SCALE = 10;
    private Arith(){}
    /**
     * 提供精确的加法运算。
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double add(double v1,double v2){
        // BigDecimal.valueOf goes through Double.toString, so add(0.1, 0.2) returns 0.3 instead of
        // 0.30000000000000004.
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算。
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double sub(double v1,double v2){
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的乘法运算。
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static double mul(double v1,double v2){
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，精确到
     * 小数点以后10位，以后的数字四舍五入。
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    public static double div(double v1,double v2){
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        // A zero divisor throws ArithmeticException. Other quotients keep 10 decimals, rounded
        // half up.
        return b1.divide(b2, DEF_DIV_SCALE,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供整数除法运算，结果向上取整。
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    public static int divRoundUp(int v1,int v2){
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        // ROUND_UP passed as the scale equals 0, so the result is whole and rounded away from
        // zero: 7/2 gives 4 and -7/2 gives -4. A zero divisor throws.
        return b1.divide(b2, BigDecimal.ROUND_UP, BigDecimal.ROUND_UP).intValue();
    }

    /**
     * 提供精确的小数位保留小数位数。
     * @param v 需四舍五入的数字
     * @return 四舍五入后的结果
     */
    public static double round(double v){
        // BigDecimal.valueOf takes the double's shortest decimal form, so 1.005 rounds to 1.01.
        BigDecimal bd = BigDecimal.valueOf(v);
        return bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
