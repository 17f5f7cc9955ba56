/*
 * Normalises a CodeSource's code into a CodeInfo by deleting space characters, returning null on
 * any exception.
 */
package app.core;

public final class CodeParser {

    public static CodeInfo parseWithPrefix(CodeSource codeSource) {
        try{
            CodeInfo codeInfo = new CodeInfo();
            String cleanCode = codeSource.code.replaceAll(" ", "");
            // A code shorter than eight characters after stripping throws here and makes the
            // method return null, as does a null source or code.
            String prefix = cleanCode.substring(0, 8);
            codeInfo.prefix = prefix;
            codeInfo.fullCode = cleanCode;
            return codeInfo;

        } catch (Exception e) {
            return null;
        }
    }

    public static CodeInfo parse(CodeSource codeSource) {
        try{
            CodeInfo codeInfo = new CodeInfo();
            String cleanCode = codeSource.code.replaceAll(" ", "");
            codeInfo.fullCode = cleanCode;
            return codeInfo;

        } catch (Exception e) {
            return null;
        }
    }

}
