package androidx.databinding;

/**
 * Loaded by name from DataBindingUtil; hands on to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Registers the app's generated mapper so merged lookups can reach its bindings.
   */
  DataBinderMapperImpl() {
    addMapper(new com.valtator.yihui.DataBinderMapperImpl());
  }
}
