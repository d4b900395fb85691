package app.core3;

public interface StringCallback {
    /**
     * 处理结果字符串
     *
     * @param retString 结果字符串
     */
    void onResult(String retString);
}
