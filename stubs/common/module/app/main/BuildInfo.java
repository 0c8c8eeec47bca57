package common.module.app.main;

/** Replacement for the maker's common module: the version of that module the app relies on. */
public class BuildInfo {

    public static final String relyVersion = "1.0.0";
}
