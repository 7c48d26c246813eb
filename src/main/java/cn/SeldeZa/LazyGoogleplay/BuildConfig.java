package cn.SeldeZa.LazyGoogleplay;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
