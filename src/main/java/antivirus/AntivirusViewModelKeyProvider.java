/*
 * Returns the view model's fully qualified class name as its factory key, so renaming or moving
 * that class means changing this literal.
 */
package antivirus;

/** The key under which Hilt's view-model factory knows AntivirusViewModel. */
public final class AntivirusViewModelKeyProvider {
    private AntivirusViewModelKeyProvider() {
    }

    public static String provide() {
        return "com.cyrilio.antivirusv2.ui.antivirus.AntivirusViewModel";
    }
}
