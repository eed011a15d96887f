package appmanager;

public final class AppManagerFragmentsProvider {
    private AppManagerFragmentsProvider() {
    }

    public static java.util.List<androidx.fragment.app.Fragment> provide() {
        return java.util.Collections.emptyList();
    }
}
