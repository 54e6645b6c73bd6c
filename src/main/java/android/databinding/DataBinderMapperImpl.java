package android.databinding;

/**
 * The app's root mapper, which the data binding build tool would generate: this module's mapper,
 * and through it the mappers of the libraries it depends on.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zennenix.livevideocall.DataBinderMapperImpl());
    }
}
