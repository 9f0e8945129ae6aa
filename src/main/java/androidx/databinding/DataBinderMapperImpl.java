package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it chains to the app's own mapper, which in turn
 * names the library's base adapters as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brivotra.android.milestone.DataBinderMapperImpl());
    }
}
