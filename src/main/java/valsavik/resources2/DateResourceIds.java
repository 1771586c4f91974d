/*
 * Lists int resource identifiers for date-bucket labels, month-year formats and a server locale
 * entry, all as public static fields.
 */
package valsavik.resources2;

public final class DateResourceIds {
    /**
     * These fields are static but not final, so they are not compile-time constants, and any
     * reassignment at runtime is seen by all readers.
     */
    public static int date_bucket_last_week = 0x7f1300b8;
    public static int date_bucket_this_month = 0x7f1300b9;
    public static int date_bucket_this_week = 0x7f1300ba;
    public static int date_bucket_today = 0x7f1300bb;
    public static int date_bucket_yesterday = 0x7f1300bc;
    public static int datetime_apr_year = 0x7f1300bd;
    public static int datetime_aug_year = 0x7f1300be;
    public static int datetime_dec_year = 0x7f1300bf;
    public static int datetime_feb_year = 0x7f1300c0;
    public static int datetime_jan_year = 0x7f1300c1;
    public static int datetime_jul_year = 0x7f1300c2;
    public static int datetime_jun_year = 0x7f1300c3;
    public static int datetime_mar_year = 0x7f1300c4;
    public static int datetime_may_year = 0x7f1300c5;
    public static int datetime_month_year = 0x7f1300c6;
    public static int datetime_nov_year = 0x7f1300c7;
    public static int datetime_oct_year = 0x7f1300c8;
    public static int datetime_sep_year = 0x7f1300c9;
    public static int server_locale = 0x7f130295;
}
