/*
 * Registers the program's own binding mappers with the merged mapper that DataBindingUtil
 * consults.
 */
package androidx.databinding;

/**
 * The app's binding mapper, which DataBindingUtil looks up by this name (the data-binding compiler
 * would generate it): it merges the program's mapper with those it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * The constructor is package-private, so only code in androidx.databinding creates this
     * mapper; both mappers are added at construction.
     */
    DataBinderMapperImpl() {
        addMapper(new com.cyrilio.antivirusv2.DataBinderMapperImpl());
        addMapper(new com.cyrilio.supercleaner.DataBinderMapperImpl());
    }
}
