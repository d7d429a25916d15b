/*
 * Maps file extensions to constants, each tied to a DigitalAssetContentType, so callers parse an
 * extension string once. They can then ask either for the exact format or for its broader
 * category. toString and getExtension both return the bare lowercase extension, which
 * parseExtension accepts back.
 */
package com.valbenia.addon.dama;

public enum DigitalAssetExtension {

    // images
    PNG(DigitalAssetContentType.IMAGE, "png"),
    JPEG(DigitalAssetContentType.IMAGE, "jpeg"),
    JPG(DigitalAssetContentType.IMAGE, "jpg"),
    BMP(DigitalAssetContentType.IMAGE, "bmp"),
    PJPEG(DigitalAssetContentType.IMAGE, "pjpeg"),
    GIF(DigitalAssetContentType.IMAGE, "gif"),
    SVG(DigitalAssetContentType.IMAGE, "svg"),
    TIFF(DigitalAssetContentType.IMAGE, "tiff"),

    // documents
    PDF(DigitalAssetContentType.DOCUMENT, "pdf"),
    PPT(DigitalAssetContentType.DOCUMENT, "ppt"),
    PPTX(DigitalAssetContentType.DOCUMENT, "pptx"),
    DOC(DigitalAssetContentType.DOCUMENT, "doc"),
    DOCX(DigitalAssetContentType.DOCUMENT, "docx"),
    XLS(DigitalAssetContentType.DOCUMENT, "xls"),
    XLSX(DigitalAssetContentType.DOCUMENT, "xlsx"),

    // video
    MP4(DigitalAssetContentType.VIDEO, "mp4"),

    // unknown
    UNKNOWN(DigitalAssetContentType.UNKNOWN, "unknown");

    private final DigitalAssetContentType contentType;
    private final String extension;

    DigitalAssetExtension(DigitalAssetContentType contentType, String extension) {
        this.contentType = contentType;
        this.extension = extension;
    }

    /**
     * Scans constants in declaration order, comparing case-insensitively, so "JPG" gives JPG. The
     * input must be the bare extension, since ".jpg" or null match nothing and give UNKNOWN.
     */
    public static DigitalAssetExtension parseExtension(String assetExtension) {
        for (DigitalAssetExtension extension : DigitalAssetExtension.values()) {
            if (extension.extension.equalsIgnoreCase(assetExtension)) {
                return extension;
            }
        }

        return UNKNOWN;
    }

    public DigitalAssetContentType getDigitalAssetContentType() {
        return this.contentType;
    }

    public boolean isDOC() {
        return this == DOC;
    }

    public boolean isDOCX() {
        return this == DOCX;
    }

    public boolean isPNG() {
        return this == PNG;
    }

    public boolean isSVG() {
        return this == SVG;
    }

    public boolean isJPEG() {
        return this == JPEG;
    }

    /**
     * JPG and JPEG are separate constants, so isJPG is false for JPEG, though both count as images
     * through isImage.
     */
    public boolean isJPG() {
        return this == JPG;
    }

    public boolean isBMP() {
        return this == BMP;
    }

    public boolean isPJPEG() {
        return this == PJPEG;
    }

    public boolean isGIF() {
        return this == GIF;
    }

    public boolean isMP4() {
        return this == MP4;
    }

    public boolean isPDF() {
        return this == PDF;
    }

    public boolean isPPT() {
        return this == PPT;
    }

    public boolean isPPTX() {
        return this == PPTX;
    }

    public boolean isXLS() {
        return this == XLS;
    }

    public boolean isXLSX() {
        return this == XLSX;
    }

    /**
     * Covers the six Word, PowerPoint and Excel formats; PDF is a document but not an office file.
     */
    public boolean isOfficeFile() {
        return this.isDOC() || this.isDOCX() || this.isPPT() || this.isPPTX() || this.isXLS() || this.isXLSX();
    }

    public boolean isTIFF() {
        return this == TIFF;
    }

    public boolean isImage() {
        return this.contentType == DigitalAssetContentType.IMAGE;
    }

    public boolean isDocument() {
        return this.contentType == DigitalAssetContentType.DOCUMENT;
    }

    public boolean isVideo() {
        return this.contentType == DigitalAssetContentType.VIDEO;
    }

    /**
     * This tests the constant itself, while isImage, isDocument and isVideo test the content type.
     * UNKNOWN is the only constant whose content type is UNKNOWN, so both views agree.
     */
    public boolean isUnknown() {
        return this == UNKNOWN;
    }

    @Override
    public String toString() {
        return this.extension;
    }

    public String getExtension() {
        return this.extension;
    }
}
