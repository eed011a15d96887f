package appmanager;

public final class AppManagerTitlesProvider {
    private AppManagerTitlesProvider() {
    }

    public static java.util.List<String> provide() {
        return java.util.Collections.emptyList();
    }
}
