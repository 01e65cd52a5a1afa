/*
 * Stand-in for Luban's top.zibin.luban.OnRenameListener (Luban is served by no registry that this
 * build reaches).
 */
package top.zibin.luban;

/**
 * Names the compressed file of a source path (an empty name gets a generated one).
 */
public interface OnRenameListener {
    String rename(String filePath);
}
