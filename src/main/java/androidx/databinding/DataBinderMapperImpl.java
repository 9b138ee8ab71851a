package androidx.databinding;

/**
 * Written by hand in place of the one the data-binding compiler generates. DataBindingUtil loads
 * it; it hands each layout to the app's mapper, which also brings in the library's own.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new kr.torrivex.yhnews.DataBinderMapperImpl());
    }
}
