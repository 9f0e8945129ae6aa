package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it chains to the app's own mapper, which in turn
 * names the library's base adapters as its dependency. The app's mapper is named as a feature
 * mapper, so the runtime loads it by class name on the first lookup and this class compiles
 * without it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.brivotra.android.milestone.DataBinderMapperImpl");
    }
}
