package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads by this name; it hands every layout lookup to the
 * app's own mapper (and, through its dependencies, to the base adapters' mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brilaza.nextplayer.DataBinderMapperImpl());
    }
}
