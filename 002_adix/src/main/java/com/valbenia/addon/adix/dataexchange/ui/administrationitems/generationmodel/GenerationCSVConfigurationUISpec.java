/*
 * Holds fixed defaults for the CSV generation settings page; every field is final and set once in
 * the constructor. Some fields are initial setting values: header on, empty delimiter, delimiter
 * not limited to strings, the semicolon option, the CRLF line return value and UTF-8 encoding.
 * Others are element ids that the page's script looks up.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel;

import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.configuration.LineReturnCharacters;

/**
 * This class contains the data for the UI of the CSV generation configuration.
 *
 */
public final class GenerationCSVConfigurationUISpec implements GenerationModelConfigurationUISpec
{
  private final boolean headerUsed;
  private final String demiliterCharacter;
  private final boolean delimiterForOnlyStringUsed ;
  private final String separaterOption;
  private final String separaterComponent;
  private final String otherSeparaterComponent;
  private final String otherSeparaterCharacter;
  private final String separaterMandatoryComponent;
  private final String lineReturnCharacterComponent;
  private final String fileEncoding;

  public GenerationCSVConfigurationUISpec()
  {
    headerUsed = true;
    demiliterCharacter = "";
    delimiterForOnlyStringUsed = false;
    // These strings are element ids. The validation script in GenerationCSVConfigurationUI uses
    // the literals separatorCharacter and separatorMadantory directly, so each must change
    // together with the script.
    separaterComponent = "separator";
    // This matches the id of the semicolon radio that the script checks, so semicolon is the
    // initial separator choice.
    separaterOption = "semicolon";
    otherSeparaterComponent = "separatorCharacter";
    otherSeparaterCharacter = "";
    separaterMandatoryComponent = "separatorMadantory";
    lineReturnCharacterComponent = LineReturnCharacters.CARRIAGE_RETURN_AND_LINE_FEED.getValue();
    fileEncoding = "UTF-8";
  }

  @Override
  public ApplicationType getApplicationType()
  {
    return ApplicationType.CSV;
  }

  @Override
  public boolean isHeaderUsed()
  {
    return headerUsed;
  }

  public String getDemiliterCharacter()
  {
    return demiliterCharacter;
  }

  public boolean isDelimiterForOnlyStringUsed()
  {
    return delimiterForOnlyStringUsed;
  }

  public String getSeparaterComponent()
  {
    return separaterComponent;
  }

  public String getOtherSeparaterComponent()
  {
    return otherSeparaterComponent;
  }

  public String getOtherSeparaterCharacter()
  {
    return otherSeparaterCharacter;
  }

  public String getSeparaterMandatoryComponent()
  {
    return separaterMandatoryComponent;
  }

  public String getLineReturnCharacterComponent()
  {
    return lineReturnCharacterComponent;
  }

  public String getFileEncoding()
  {
    return fileEncoding;
  }

  public String getSeparaterOption()
  {
    return separaterOption;
  }
}
