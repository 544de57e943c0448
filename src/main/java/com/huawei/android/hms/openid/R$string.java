/*
 * Holds two integer resource identifiers as mutable static fields.
 */
package com.huawei.android.hms.openid;

public final class R$string
{
    public static int a = 2131689593;
    public static int b = 2131689594;
}
