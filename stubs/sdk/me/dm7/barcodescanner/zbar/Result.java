/*
 * Stand-in for zbar's scan result (me.dm7.barcodescanner.zbar, see ZBarScannerView for why the
 * scanner is a stand-in): the text of a decoded code.
 */
package me.dm7.barcodescanner.zbar;

public class Result {

    private final String contents;

    public Result(String contents) {
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }
}
