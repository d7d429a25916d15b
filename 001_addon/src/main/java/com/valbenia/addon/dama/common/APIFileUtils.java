/*
 * Provides singleton file helpers for digital assets: it builds a thumbnail folder for each asset
 * version under the module's temporary root, reads image dimensions, computes an MD5 checksum,
 * copies uploaded files and reads the maximum or minimum image size from a linked image
 * configuration record. Reading a size tries a decoder chosen by file extension first and falls
 * back to ImageIO. The public max and min methods share one private lookup that differs only in
 * which width and height fields it reads.
 */
package com.valbenia.addon.dama.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.org.apache.commons.io.FilenameUtils;
import com.onwbp.org.apache.commons.io.IOUtils;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.common.util.CommonFileUtils;
import com.valbenia.addon.dama.DigitalAssetExtension;
import com.valbenia.addon.dama.bridges.GIFDecoderFactory;
import com.valbenia.addon.dama.bridges.ImagingFactory;
import com.valbenia.addon.dama.bridges.SVGDecoderFactory;
import com.valbenia.addon.dama.ext.bean.Size;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.addon.utils.AddonStringUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.security.MessageDigest;

import javax.imageio.ImageIO;

/**
 * File utils for API.
 *
 */
public final class APIFileUtils {

  /**
   * Created eagerly; the class has no other fields, so every caller shares an instance that
   * carries no per-call state.
   */
  private static final APIFileUtils INSTANCE = new APIFileUtils();

  private APIFileUtils() {
    // private constructor
  }

  public static APIFileUtils getInstance() {
    return INSTANCE;
  }

  /**
   * Get (creating if needed) the thumbnail folder of an asset version:
   * 
   * <pre>
   * module temporary root/carousel/assetOid_assetVersion
   * </pre>
   * 
   * @param assetOid
   * @param assetVersion
   * @return File
   */
  public File getThumbnailFolderByAssetAndVersion(String assetOid, String assetVersion) {
    // get the temporary root of the module
    File tempPath = AddonFileUtils.getTemporaryRootForModule("ebx-addon-dama");
    // create folder carousel
    File pdfFolderByAsset = CommonFileUtils.getInstance().createFolderIfNotExist(tempPath, "carousel");

    // For example, oid "A1" with version "3" gives the folder "A1_3" inside "carousel"; each
    // version of an asset gets its own folder.
    String folderName = assetOid + "_" + assetVersion;
    // create folder assetOid_version
    return CommonFileUtils.getInstance().createFolderIfNotExist(pdfFolderByAsset, folderName);
  }

  /**
   * Get the image or svg size.
   * 
   * @param imageFile
   * @return Size
   * @throws IOException Exception
   */
  public Size getSizeOfImage(File imageFile) throws IOException {
    try {
      // The stream is used by the GIF and general imaging branches only; the SVG branch reads the
      // file by itself, but the stream is still opened and closed.
      try (InputStream contentStream = Files.newInputStream(imageFile.toPath())) {
        String fileExtension = FilenameUtils.getExtension(imageFile.getName());
        if (DigitalAssetExtension.parseExtension(fileExtension).isSVG()) {
          return SVGDecoderFactory.getSVGParser().getSizeOfSVGImage(imageFile);
        }

        else if (DigitalAssetExtension.parseExtension(fileExtension).isGIF()) {
          return GIFDecoderFactory.getGIFDecoderParser().getSizeOfGIFImage(contentStream);
        }
        return ImagingFactory.getImagingParser().getImageInfo(contentStream, imageFile.getName()).getSize();
      }
    } catch (Exception as) {
      // fall back to ImageIO when the parsers fail
      DAMLogger.logExceptionDebug(as);
      // Any exception above lands here, including a failure to open the stream, and the whole
      // image is then decoded from disk just to read its width and height.
      BufferedImage image = ImageIO.read(imageFile);
      int imageWidth = image.getWidth();
      int imageHeight = image.getHeight();
      return new Size(imageWidth, imageHeight);

    }
  }

  /**
   * Get the Max size of image which is allowed by image configuration. Can get the Max size of image of drive record or digital asset
   * component record.
   * 
   * @param driveOrAsset Adaptation
   * @return Size
   */
  public Size getMaxSizePermission(Adaptation driveOrAsset, boolean isAsset) {
    return getMaxOrMinSizePermission(driveOrAsset, isAsset, true);
  }

  /**
   * Get the min size of image which is allowed by image configuration. Can get the Min size of image of drive record or digital asset
   * component record.
   * 
   * @param driveOrAsset Adaptation
   * @return Size
   */
  public Size getMinSizePermission(Adaptation driveOrAsset, boolean isAsset) {
    return getMaxOrMinSizePermission(driveOrAsset, isAsset, false);
  }

  /**
   * Swallows every exception, including one from the ImageIO fallback, logs it and returns a Size
   * from the no-argument constructor instead of throwing.
   */
  public Size getSizeOfPhysicalImageFile(File physicalAssetFile) {
    try {
      return APIFileUtils.getInstance().getSizeOfImage(physicalAssetFile);
    } catch (Exception e) {
      DAMLogger.logException(e);
      return new Size();
    }
  }

  public String getMd5CheckSumOfFile(File file) throws DAMException {
    try {
      // The file is read in 1024-byte chunks, and only the nread bytes filled by each read are fed
      // to the digest.
      byte dataBytes[] = new byte[1024];
      StringBuilder md5CheckSumString = new StringBuilder();
      try (InputStream inputStream = new FileInputStream(file)) {
        MessageDigest md = MessageDigest.getInstance("MD5");
        int nread;

        while ((nread = inputStream.read(dataBytes)) != -1) {
          md.update(dataBytes, 0, nread);
        }
        byte[] mdbytes = md.digest();

        for (byte mdbyte : mdbytes) {
          // Adding 0x100 forces three hex digits so that substring(1) keeps the leading zero. For
          // example, byte 0x0a gives 10 + 256 = 266, which is "10a", then "0a". Byte -1 gives 255
          // + 256 = 511, which is "1ff", then "ff". The 16 digest bytes become 32 lowercase hex
          // characters.
          md5CheckSumString.append(Integer.toString((mdbyte & 0xff) + 0x100, 16).substring(1));
        }
      }

      return md5CheckSumString.toString();
    } catch (Exception e) {
      // A missing file, a read error or an unavailable MD5 algorithm all surface as DAMException.
      throw new DAMException(e);
    }

  }

  public void writeUploadFile(File targetFile, File sourceFile) throws DAMException {
    try (RandomAccessFile fromFile = new RandomAccessFile(sourceFile, "r");
        RandomAccessFile toFile = new RandomAccessFile(targetFile, "rw")) {
      FileChannel fromChannel = fromFile.getChannel();
      FileChannel toChannel = toFile.getChannel();
      long position = 0;
      long count = fromChannel.size();
      // The copy starts at offset 0 of the target, so bytes already in the target file are
      // overwritten from the start.
      toChannel.transferFrom(fromChannel, position, count);
      // Truncating to the source size drops any leftover tail when the target file was longer than
      // the source.
      toChannel.truncate(count);
    } catch (IOException e) {
      throw new DAMException(e);
    }
  }

  public void writeFile(InputStream fileInputStream, OutputStream outputStream) throws IOException {
    IOUtils.copy(fileInputStream, outputStream);

  }

  /**
   * Both branches read from the same ImageConfiguration table and differ only in which foreign-key
   * field of the record holds the key. The method returns null when that key is empty or points to
   * no record, so callers must handle null.
   */
  private Size getMaxOrMinSizePermission(Adaptation driveOrAsset, boolean isAsset, boolean isMax) {
    AdaptationTable imageConfigurationTable;
    String pkImageConfiguration;
    Adaptation imageConfigurationRecord;
    if (isAsset) {
      imageConfigurationTable = driveOrAsset.getContainer()
          .getTable(DrivePaths._DriveGroup_ImageConfiguration.getPathInSchema());
      pkImageConfiguration = driveOrAsset
          .getString(DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent._FKImageConfiguration);

    } else {
      imageConfigurationTable = driveOrAsset.getContainer()
          .getTable(DrivePaths._DriveGroup_ImageConfiguration.getPathInSchema());
      pkImageConfiguration = driveOrAsset.getString(DrivePaths._DriveGroup_Drive._FKImageConfiguration);

    }
    if (AddonStringUtils.isEmpty(pkImageConfiguration)) {
      return null;
    }

    imageConfigurationRecord = imageConfigurationTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(pkImageConfiguration));
    if (imageConfigurationRecord == null) {
      return null;
    }
    // For example, a configuration with MaxWidth 800 and MaxHeight 600 gives Size(800, 600) when
    // isMax is true, and the Min fields are read when isMax is false.
    return isMax ? new Size(imageConfigurationRecord.get_int(DrivePaths._DriveGroup_ImageConfiguration._MaxWidth),
        imageConfigurationRecord.get_int(DrivePaths._DriveGroup_ImageConfiguration._MaxHeight))
        : new Size(imageConfigurationRecord.get_int(DrivePaths._DriveGroup_ImageConfiguration._MinWidth),
            imageConfigurationRecord.get_int(DrivePaths._DriveGroup_ImageConfiguration._MinHeight));
  }
}
