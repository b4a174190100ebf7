/*
 * Adds the app package's generated mapper to the merged binding lookup.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new girlfriend.ai.chat.DataBinderMapperImpl());
    }
}
