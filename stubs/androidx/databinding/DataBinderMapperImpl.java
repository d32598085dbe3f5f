// Replacement for the unserved androidx.databinding runtime: the class the data-binding compiler
// writes into each app, which joins the app's mapper (com.obvovan.mfc.ralvirex.DataBinderMapperImpl)
// and the mappers it depends on. The app's mapper is named, not linked, so that the runtime does
// not depend on every binding class of the app.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.obvovan.mfc.ralvirex.DataBinderMapperImpl");
    }
}
