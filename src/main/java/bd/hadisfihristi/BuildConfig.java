package bd.hadisfihristi;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
