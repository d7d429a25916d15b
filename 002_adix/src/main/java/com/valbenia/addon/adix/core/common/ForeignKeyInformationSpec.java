package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.adix.core.apihelper.EBXRecordUtils;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.FieldMapping;

/**
 * 
 * Class allowing to specify information of foreign key.<br/>
 */
public final class ForeignKeyInformationSpec
{
   private final EBXRecord              sourceRecord;
   private final EBXField               sourceField;
   private final EBXRecordUtils.FKType  fkType;
   private final FieldMapping           fieldMapping;

   /**
    * All four values are stored exactly as given, with no null checks, and cannot be changed
    * afterwards.
    */
   public ForeignKeyInformationSpec(EBXRecord sourceRecord, EBXField sourceField, EBXRecordUtils.FKType fkType, FieldMapping fieldMapping)
   {
      super();
      this.sourceRecord = sourceRecord;
      this.sourceField = sourceField;
      this.fkType = fkType;
      this.fieldMapping = fieldMapping;
   }

   /**
    * Gets the sourceRecord field
    * 
    * @return the sourceRecord
    */
   public EBXRecord getSourceRecord()
   {
      return sourceRecord;
   }

   /**
    * Gets the sourceField field
    * 
    * @return the sourceField
    */
   public EBXField getSourceField()
   {
      return sourceField;
   }

   /**
    * Gets the fkType field
    * 
    * @return the fkType
    */
   public EBXRecordUtils.FKType getFkType()
   {
      return fkType;
   }

   /**
    * Gets the fieldMapping field
    * 
    * @return the fieldMapping
    */
   public FieldMapping getFieldMapping()
   {
      return fieldMapping;
   }
}
