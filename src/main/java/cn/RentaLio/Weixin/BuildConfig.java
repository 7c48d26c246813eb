package cn.RentaLio.Weixin;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
