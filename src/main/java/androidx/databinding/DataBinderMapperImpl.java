package androidx.databinding;

/**
 * Stands for the class the Android Gradle plugin generates for data binding (DataBindingUtil
 * instantiates it); this build has no such plugin, so it is written by hand.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.fentavia.v1.app.DataBinderMapperImpl());
    }
}
