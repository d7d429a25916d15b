/*
 * Pairs a File with an encoding name in an immutable object built through the nested builder.
 * Either value is null if its setter was never called.
 */
package com.valbenia.addon.dint.userservice.importservice.table.option;

import java.io.File;

public class FileOption {
    private final File file;
    private final String fileEncode;

    private FileOption(FileOptionBuilder builder) {
        this.file = builder.file;
        this.fileEncode = builder.fileEncode;
    }

    public static final class FileOptionBuilder {
        private File file;
        private String fileEncode;

        public FileOption build() {
            return new FileOption(this);
        }

        /**
         * Stores the given File reference as is; no existence or readability check is made here.
         */
        public FileOptionBuilder setFile(File file) {
            this.file = file;
            return this;
        }

        public FileOptionBuilder setFileEncode(String fileEncode) {
            this.fileEncode = fileEncode;
            return this;
        }
    }


    public String getFileEncode() {
        return fileEncode;
    }

    public File getFile() {
        return file;
    }
}
