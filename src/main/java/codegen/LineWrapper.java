package codegen;

import java.io.IOException;

/**
 * Wraps lines at a character limit, inserting a configurable indent when wrapping.
 */
public final class LineWrapper {

    private final StringBuilder buffer = new StringBuilder();
    private final Appendable out;
    private final String indent;
    private final int maxWidth;
    private int column = 0;
    /**
     * -1 when no wrapping space is pending, otherwise the indent level to use if the pending space wraps.
     */
    private int nextIndent = -1;
    private boolean closed;

    public LineWrapper(Appendable out, String indent, int maxWidth) {
        CodegenUtil.checkNotNull(out, "out == null");
        this.out = out;
        this.indent = indent;
        this.maxWidth = maxWidth;
    }

    /**
     * Writes the buffered text, preceded by a newline and indentation if {@code wrap}, otherwise by a space.
     */
    private void flush(boolean wrap) throws IOException {
        if (wrap) {
            out.append('\n');
            for (int i = 0; i < nextIndent; i++) {
                out.append(indent);
            }
            column = (nextIndent * indent.length()) + buffer.length();
        } else {
            out.append(' ');
        }
        out.append(buffer);
        buffer.delete(0, buffer.length());
        nextIndent = -1;
    }

    /**
     * Emits {@code s} with indent as necessary.
     */
    public void append(String s) throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (nextIndent != -1) {
            int i = s.indexOf('\n');
            if (i == -1 && column + s.length() <= maxWidth) {
                // The entire string fits, enqueue and return.
                buffer.append(s);
                column += s.length();
                return;
            }

            // Wrap the current line for the new content.
            flush(i == -1 || column + i > maxWidth);
        }

        out.append(s);
        int lastNewline = s.lastIndexOf('\n');
        column = lastNewline != -1 ? s.length() - lastNewline - 1 : column + s.length();
    }

    /**
     * Emits a space or wrapping as necessary. This may be used to split a statement across lines.
     */
    public void wrappingSpace(int newIndent) throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (nextIndent != -1) {
            flush(false);
        }
        column++;
        nextIndent = newIndent;
    }

    public void close() throws IOException {
        if (nextIndent != -1) {
            flush(false);
        }
        closed = true;
    }
}
