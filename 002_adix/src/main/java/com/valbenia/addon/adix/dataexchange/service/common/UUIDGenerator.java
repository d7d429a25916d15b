package com.valbenia.addon.adix.dataexchange.service.common;

import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.instance.Repository;

import java.util.UUID;

/**
 * Create an instance of <b>UUIDGenerator </b>in order to generate a
 * <b>UUID</b> and the code extracted from UUID for the specified repository.
 */
public final class UUIDGenerator {
  private final String uuid;
  private final String code;

  /**
   * Create an instance of UUIDGenerator and generate an UUID based on the
   * specified repository<br/>
   * An UUID has this format :<br/>
   * <b>repositoryIdHexString_RandomUUID</b>
   * <dl>
   * <dd><b>repositoryIdHexString</b> is the hex string of the given
   * repository's id</dd>
   * <dd><b>RandomUUID</b> is the upper-case UUID string representation generated from UUID
   * standard Java API</dd>
   * </dl>
   *
   * @param repository Current repository
   */
  public UUIDGenerator(final Repository repository) {
    // A fixed locale keeps the upper-casing independent of the JVM default locale.
    String randomUUID = UUID.randomUUID().toString().toUpperCase(DEXConstants.DEFAULT_LOCALE);
    // Format: the repository id in hex, "_", then the 36-character upper-case UUID.
    uuid = repository.getDeclaration().getRepositoryId().formatToHexString() + "_" + randomUUID;

    // UUID.toString always gives 36 characters, so code is always the first 5 hex digits. Example:
    // "3F2A9C1E-..." gives "3F2A9".
    if (randomUUID.length() > 5) {
      code = randomUUID.substring(0, 5);
    } else {
      code = randomUUID;
    }
  }

  /**
   * @return The UUID string representation generated from the given repository
   * and standard Java API.
   */
  public String getUUID() {
    return uuid;
  }

  /**
   * @return The code taken from the random part of the UUID,
   * truncated to 5 characters.
   */
  public String getCode() {
    return code;
  }

}
