/*
 * Mapper that DataBindingUtil creates by name at run time. The build tool normally generates it;
 * it merges the app's own mapper, whose collectDependencies brings in the library mappers.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.elnelix.speak.DataBinderMapperImpl());
  }
}
