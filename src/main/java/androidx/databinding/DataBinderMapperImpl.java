package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name, made by the data-binding compiler in the app: it
 * joins the app's mapper, and through its dependencies the base adapters' mapper, to the runtime.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.sellalin.jmsenduserapp.DataBinderMapperImpl());
    }
}
