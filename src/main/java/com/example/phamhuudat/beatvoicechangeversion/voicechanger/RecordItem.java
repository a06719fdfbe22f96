package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

/**
 * One saved recording: its file name inside the Saved folder and its size in bytes.
 */
public class RecordItem {
    private String fileName;
    private final long size;

    public RecordItem(String fileName, long size) {
        this.fileName = fileName;
        this.size = size;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getSize() {
        return size;
    }
}
