package androidx.databinding;

/**
 * The app's entry mapper, which the data-binding compiler would generate: DataBindingUtil creates
 * it by this name and it hands every lookup to the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new cn.tellazo.hdzx.DataBinderMapperImpl());
    }
}
