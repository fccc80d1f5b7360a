/*
 * Pairs a java.io.File with an int progress value and a success flag as mutable fields whose
 * accessors read and assign them directly; nothing limits progress to a range or ties the flag to
 * it.
 */
package com.ixdedor.meditrusthealth.model;

import java.io.File;
import java.io.Serializable;

public class FileModel implements Serializable {
    public File file;
    public boolean isSucess;
    public int progress;

    public File getFile() {
        return file;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isSucess() {
        return isSucess;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSucess(boolean sucess) {
        isSucess = sucess;
    }
}
