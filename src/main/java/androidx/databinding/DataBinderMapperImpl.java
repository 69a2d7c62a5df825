package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil instantiates by this exact name. It delegates to the
 * app's mapper, which in turn pulls in the base adapters' mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * DataBindingUtil, in the same package, calls this no-argument constructor, so it can stay
   * package-private.
   */
  DataBinderMapperImpl() {
    addMapper(new com.zalnonex.jinshiyun.DataBinderMapperImpl());
  }
}
