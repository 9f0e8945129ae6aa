/*
 * Where a file's content is taken from: zip or asset.
 */
package app.download;

public enum FileSource {
    ZIP,
    ASSET
}
