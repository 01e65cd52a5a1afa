/*
 * Stand-in for Luban's top.zibin.luban.CompressionPredicate (Luban is served by no registry that
 * this build reaches).
 */
package top.zibin.luban;

/**
 * Whether a source path is compressed at all; a path it refuses is handed back as it is.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
