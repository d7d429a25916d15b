/*
 * Builds error messages for the digital asset add-on. The string constants name the message keys,
 * and the static get_ factory methods wrap a key, its arguments and two lookup settings into a
 * UserMessageRef at error severity. Each factory copies its parameters, in declaration order, into
 * a freshly sized Object array. It then hands the key literal, BASE_NAME, that array and
 * CLASS_LOADER to a new UserMessageRefXML. The two static finals are the only shared state. No
 * factory calls another, so they can be called in any order.
 */
package com.valbenia.addon.dama.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Holds no instance state: every field and method is static, and each call returns a new reference
 * object. The final modifier keeps the set of keys and factories closed to subclassing, so adding
 * a message means adding both a constant and a factory here.
 */
public final class APIErrorMessages
{
  /**
   * This value equals the fully qualified name of this class, so the message resources are named
   * after the class's own package path. Renaming or moving the class does not change this string,
   * so the two must be kept in step by hand. Every factory passes this same base name, so all keys
   * below must be defined under it.
   */
  public static final String BASE_NAME= "com.valbenia.addon.dama.i18n.APIErrorMessages";
  /**
   * Captured once, when the class is initialized, from the loader that loaded this class. Every
   * reference built below carries this same loader alongside BASE_NAME, so the resources named by
   * BASE_NAME are found relative to this class's loader.
   */
  public static final ClassLoader CLASS_LOADER= APIErrorMessages.class.getClassLoader();

  /**
   * Each key constant follows one pattern: PDam_ plus the key's words as the name, and the
   * dot-separated key as the value. The matching get_ factory below passes that same key as a
   * string literal instead of reading the constant. Editing a value here without editing the
   * factory's literal, or the reverse, leaves the constant and the factory pointing at different
   * entries.
   */
  public static final String PDam_Access_Denied_This_Field_Might_Not_Be_Configured_By_Administrator        = "dam.access.denied.this.field.might.not.be.configured.by.administrator";
  public static final String PDam_Asset_Attach_Invalid_State                                                = "dam.asset.attach.invalid.state";
  public static final String PDam_Asset_Name_Violate_Pattern                                                = "dam.asset.name.violate.pattern";
  public static final String PDam_Asset_Upload_Does_Not_Empty                                               = "dam.asset.upload.does.not.empty";
  public static final String PDam_Attach_Unsuccessfully_Asset_Deleted                                       = "dam.attach.unsuccessfully.asset.deleted";
  public static final String PDam_Attach_Unsuccessfully_Drive_Not_Associated_With_Dac                       = "dam.attach.unsuccessfully.drive.not.associated.with.dac";
  public static final String PDam_Backup_File_Is_Null                                                       = "dam.backup.file.is.null";
  public static final String PDam_Backup_File_Name_Is_Empty                                                 = "dam.backup.file.name.is.empty";
  public static final String PDam_Backup_Is_Null                                                            = "dam.backup.is.null";
  /**
   * Several keys keep camel-case words inside the dotted value, such as baseUrl, componentContext,
   * driveId, fieldPath, mediaPath, assetKey, searchFilter, storageManager, uploadFile and
   * maxOccurs. The factories repeat exactly the same spelling, so an entry for any of these keys
   * must match it character for character.
   */
  public static final String PDam_BaseUrl_Is_Null                                                           = "dam.baseUrl.is.null";
  public static final String PDam_Can_Not_Add_Asset_Id_Null                                                 = "dam.can.not.add.asset.id.null";
  public static final String PDam_Can_Not_Add_Asset_Null                                                    = "dam.can.not.add.asset.null";
  public static final String PDam_Can_Not_Create_Version_With_Digital_Asset_Id_Null                         = "dam.can.not.create.version.with.digital.asset.id.null";
  public static final String PDam_Can_Not_Create_Version_With_Digital_Asset_Null                            = "dam.can.not.create.version.with.digital.asset.null";
  public static final String PDam_Can_Not_Delete_Physical                                                   = "dam.can.not.delete.physical";
  public static final String PDam_Cannot_Create_New_Folder                                                  = "dam.cannot.create.new.folder";
  public static final String PDam_Cannot_Specify_FieldPath                                                  = "dam.cannot.specify.fieldPath";
  public static final String PDam_ComponentContext_Is_Null                                                  = "dam.componentContext.is.null";
  public static final String PDam_Configuration_Invalid_Min_Height                                          = "dam.configuration.invalid.min.height";
  public static final String PDam_Configuration_Invalid_Min_Width                                           = "dam.configuration.invalid.min.width";
  public static final String PDam_Context_Is_Null                                                           = "dam.context.is.null";
  public static final String PDam_Dac_And_Drive_Are_Not_Null                                                = "dam.dac.and.drive.are.not.null";
  public static final String PDam_Dac_Attach_Unsupported_Mime_Type                                          = "dam.dac.attach.unsupported.mime.type";
  /**
   * This key is the constant before it with .asset appended. The two are separate entries, one
   * with a mime type argument and one without, and neither refers to the other.
   */
  public static final String PDam_Dac_Attach_Unsupported_Mime_Type_Asset                                    = "dam.dac.attach.unsupported.mime.type.asset";
  public static final String PDam_Dac_Not_Associate_With_Drive                                              = "dam.dac.not.associate.with.drive";
  public static final String PDam_Dac_Not_Permission_Dac                                                     = "dam.dac.not.permission.dac";
  public static final String PDam_Digital_Asset_Context_Is_Null                                             = "dam.digital.asset.context.is.null";
  public static final String PDam_Digital_Asset_DriveId_Is_Null                                             = "dam.digital.asset.driveId.is.null";
  public static final String PDam_Digital_Asset_In_Drive_Not_Associated_With_Dac                            = "dam.digital.asset.in.drive.not.associated.with.dac";
  public static final String PDam_Digital_Asset_Key_Is_Null                                                 = "dam.digital.asset.key.is.null";
  public static final String PDam_Digital_Asset_Keys_Is_Empty                                              = "dam.digital.asset.keys.is.empty";
  public static final String PDam_Digital_Asset_Manager_Not_Found                                           = "dam.digital.asset.manager.not.found";
  public static final String PDam_Digital_Asset_Not_Found                                                   = "dam.digital.asset.not.found";
  public static final String PDam_Digital_Asset_Not_Null                                                    = "dam.digital.asset.not.null";
  public static final String PDam_Digital_Asset_Spec_Is_Null                                                = "dam.digital.asset.spec.is.null";
  public static final String PDam_Digital_Asset_Version_Context_Is_Null                                     = "dam.digital.asset.version.context.is.null";
  public static final String PDam_Digital_Asset_Version_Key_Is_Null                                         = "dam.digital.asset.version.key.is.null";
  public static final String PDam_Digital_Asset_Version_Not_Found                                           = "dam.digital.asset.version.not.found";
  public static final String PDam_Digital_Asset_Version_Not_Null                                            = "dam.digital.asset.version.not.null";
  public static final String PDam_Digital_Asset_Version_Spec_Is_Null                                        = "dam.digital.asset.version.spec.is.null";
  public static final String PDam_Drive_Exceed_Max_Size                                                     = "dam.drive.exceed.max.size";
  public static final String PDam_Drive_Id_Must_Be_Provided_In_Search_Filter                                = "dam.drive.id.must.be.provided.in.search.filter";
  public static final String PDam_Drive_Not_Exist                                                           = "dam.drive.not.exist";
  public static final String PDam_Drive_Not_Found                                                           = "dam.drive.not.found";
  public static final String PDam_Drive_Of_Digital_Asset_Not_Found                                          = "dam.drive.of.digital.asset.not.found";
  public static final String PDam_Expected_Files_Are                                                        = "dam.expected.files.are";
  public static final String PDam_External_Asset_Version_Id_Not_Null                                        = "dam.external.asset.version.id.not.null";
  public static final String PDam_External_Asset_Version_Not_Null                                           = "dam.external.asset.version.not.null";
  public static final String PDam_Field_Path_Not_Registered                                                 = "dam.field.path.not.registered";
  public static final String PDam_File_Extension_Unsupport                                                  = "dam.file.extension.unsupport";
  public static final String PDam_Folder_Key_Is_Null                                                        = "dam.folder.key.is.null";
  public static final String PDam_Folder_Not_Found                                                          = "dam.folder.not.found";
  public static final String PDam_Invalid_Asset_Is_Directory                                                = "dam.invalid.asset.is.directory";
  public static final String PDam_Invalid_Page_Index                                                        = "dam.invalid.page.index";
  public static final String PDam_Invalid_Page_Size                                                         = "dam.invalid.page.size";
  public static final String PDam_Max_File_Size                                                             = "dam.max.file.size";
  public static final String PDam_MediaPath_Is_Null                                                         = "dam.mediaPath.is.null";
  public static final String PDam_No_Drive_Is_Configured                                                    = "dam.no.drive.is.configured";
  public static final String PDam_Not_Allow_Empty_AssetKey                                                  = "dam.not.allow.empty.assetKey";
  public static final String PDam_Not_Allow_To_Upload_Image_Size_Max                                        = "dam.not.allow.to.upload.image.size.max";
  public static final String PDam_Not_Allow_To_Upload_Image_Size_Min                                        = "dam.not.allow.to.upload.image.size.min";
  public static final String PDam_Not_Detach_Permission                                                     = "dam.not.detach.permission";
  /**
   * Unlike the lower-case dac used in the other keys, this value spells DAC in capitals, and its
   * factory uses the same capitals. Keep the two spellings identical when editing either one.
   */
  public static final String PDam_Not_Have_Right_To_Delete_On_DAC                                           = "dam.not.have.right.to.delete.on.DAC";
  public static final String PDam_Not_Have_Right_To_Delete_On_Drive                                         = "dam.not.have.right.to.delete.on.drive";
  public static final String PDam_Not_Upload_New_Version_Permission                                         = "dam.not.upload.new.version.permission";
  public static final String PDam_Not_Upload_Permission_Drive                                               = "dam.not.upload.permission.drive";
  public static final String PDam_Register_Drive                                                            = "dam.register.drive";
  public static final String PDam_Request_Rest_Not_Allow_Attach_Asset                                       = "dam.request.rest.not.allow.attach.asset";
  public static final String PDam_Restore_Is_Null                                                           = "dam.restore.is.null";
  public static final String PDam_SearchFilter_Is_Null                                                      = "dam.searchFilter.is.null";
  public static final String PDam_Session_Is_Null                                                           = "dam.session.is.null";
  public static final String PDam_StorageManager_Connector_Null                                             = "dam.storageManager.connector.null";
  public static final String PDam_StorageManager_DriveType_Null                                             = "dam.storageManager.driveType.null";
  public static final String PDam_StorageManager_Null                                                       = "dam.storageManager.null";
  public static final String PDam_Table_Cannot_Create_Record                                                = "dam.table.cannot.create.record";
  public static final String PDam_The_Asset_Cannot_Read                                                     = "dam.the.asset.cannot.read";
  public static final String PDam_The_Asset_Not_Exist                                                       = "dam.the.asset.not.exist";
  public static final String PDam_The_Number_Of_Path_And_Number_Of_Value_Is_Not_Equal                       = "dam.the.number.of.path.and.number.of.value.is.not.equal";
  /**
   * The value is the longest key in the set, and its factory below repeats it in full. A shortened
   * or reworded copy in one place would not match the other.
   */
  public static final String PDam_The_Number_Of_Selected_Digital_Asset_Is_Not_More_Than_The_Maximum_Specified_MaxOccurs = "dam.the.number.of.selected.digital.asset.is.not.more.than.the.maximum.specified.maxOccurs";
  public static final String PDam_Unable_To_Open_Image                                                      = "dam.unable.to.open.image";
  public static final String PDam_Unimplemented                                                             = "dam.unimplemented";
  public static final String PDam_Upload_Duplicate_Error                                                    = "dam.upload.duplicate.error";
  public static final String PDam_UploadFile_Is_Null                                                        = "dam.uploadFile.is.null";
  public static final String PDam_Usable_Storage_Of_Drive_Has_Been_Filled                                   = "dam.usable.storage.of.drive.has.been.filled";
  public static final String PDam_User_Dataset_Field_Path_And_Drive_Record_Is_Null                          = "dam.user.dataset.field.path.and.drive.record.is.null";
  public static final String PDam_User_Dataset_Not_Null                                                     = "dam.user.dataset.not.null";
  public static final String PDam_User_Record_Not_Null                                                      = "dam.user.record.not.null";

  /**
   * Factories whose signature takes no arguments still build a zero-length array rather than
   * passing null. As a result, every reference receives a parameter array whose length equals the
   * factory's argument count.
   */
  public static UserMessageRef get_Dam_Access_Denied_This_Field_Might_Not_Be_Configured_By_Administrator() 
  {
    final Object[] lParams= new Object[0];
    // Like every factory here, it uses Severity.ERROR; no message in this class is built at
    // another severity. The key is a literal copy of the matching PDam_ constant, not a read of
    // it.
    return new UserMessageRefXML(Severity.ERROR, "dam.access.denied.this.field.might.not.be.configured.by.administrator", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * One-argument factories store their single value in slot 0 as the Object given, with no
   * conversion or null check. A null state therefore reaches the reference as a null slot.
   */
  public static UserMessageRef get_Dam_Asset_Attach_Invalid_State(Object pState) 
  {
    final Object[] lParams= new Object[1];
    lParams[0]= pState;
    // The state object is not turned into text here; whatever form it takes in the final message
    // is decided after this call, not by this class.
    return new UserMessageRefXML(Severity.ERROR, "dam.asset.attach.invalid.state", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * The pattern goes into slot 0 unchanged. Because the parameter is Object, any pattern
   * representation, a String or something else, is accepted as is.
   */
  public static UserMessageRef get_Dam_Asset_Name_Violate_Pattern(Object pPattern) 
  {
    final Object[] lParams= new Object[1];
    lParams[0]= pPattern;
    return new UserMessageRefXML(Severity.ERROR, "dam.asset.name.violate.pattern", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Asset_Upload_Does_Not_Empty() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.asset.upload.does.not.empty", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Attach_Unsuccessfully_Asset_Deleted() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.attach.unsuccessfully.asset.deleted", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Attach_Unsuccessfully_Drive_Not_Associated_With_Dac() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.attach.unsuccessfully.drive.not.associated.with.dac", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * The three backup messages differ only in key: a missing backup, a missing backup file and an
   * empty backup file name. None of them takes arguments.
   */
  public static UserMessageRef get_Dam_Backup_File_Is_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.backup.file.is.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Backup_File_Name_Is_Empty() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.backup.file.name.is.empty", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Backup_Is_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.backup.is.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_BaseUrl_Is_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.baseUrl.is.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Can_Not_Add_Asset_Id_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.can.not.add.asset.id.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Can_Not_Add_Asset_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.can.not.add.asset.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Can_Not_Create_Version_With_Digital_Asset_Id_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.can.not.create.version.with.digital.asset.id.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Can_Not_Create_Version_With_Digital_Asset_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.can.not.create.version.with.digital.asset.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * Two-argument factories fill slots in parameter order. Here pPath goes to slot 0 and pP to slot
   * 1. Message text that refers to its arguments by position relies on this order.
   */
  public static UserMessageRef get_Dam_Can_Not_Delete_Physical(Object pPath,
                                                               Object pP) 
  {
    // The array length must equal the number of slots assigned below. Adding a parameter without
    // raising the length makes the new assignment throw ArrayIndexOutOfBoundsException when the
    // factory is called.
    final Object[] lParams= new Object[2];
    lParams[0]= pPath;
    lParams[1]= pP;
    return new UserMessageRefXML(Severity.ERROR, "dam.can.not.delete.physical", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Cannot_Create_New_Folder() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.cannot.create.new.folder", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Cannot_Specify_FieldPath() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.cannot.specify.fieldPath", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_ComponentContext_Is_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.componentContext.is.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * The min height and min width configuration messages carry no arguments, so the offending value
   * does not appear in the reference built here.
   */
  public static UserMessageRef get_Dam_Configuration_Invalid_Min_Height() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.configuration.invalid.min.height", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Configuration_Invalid_Min_Width() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.configuration.invalid.min.width", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Context_Is_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.context.is.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Dac_And_Drive_Are_Not_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.dac.and.drive.are.not.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * This is the argument-free variant of the unsupported mime type message. The variant that
   * follows uses a different key and carries the mime type.
   */
  public static UserMessageRef get_Dam_Dac_Attach_Unsupported_Mime_Type() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.dac.attach.unsupported.mime.type", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * The mime type goes into slot 0 under the key ending in .asset. Use this variant when there is
   * a mime type value to include, and the argument-free one when there is not.
   */
  public static UserMessageRef get_Dam_Dac_Attach_Unsupported_Mime_Type_Asset(Object pMimeType) 
  {
    final Object[] lParams= new Object[1];
    lParams[0]= pMimeType;
    return new UserMessageRefXML(Severity.ERROR, "dam.dac.attach.unsupported.mime.type.asset", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * pKey goes to slot 0 and pKey2 to slot 1. The parameter names do not say which key belongs to
   * which object, so check the message entry's placeholder order before swapping them.
   */
  public static UserMessageRef get_Dam_Dac_Not_Associate_With_Drive(Object pKey,
                                                                    Object pKey2) 
  {
    final Object[] lParams= new Object[2];
    lParams[0]= pKey;
    lParams[1]= pKey2;
    return new UserMessageRefXML(Severity.ERROR, "dam.dac.not.associate.with.drive", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Dac_Not_Permission_Dac() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.dac.not.permission.dac", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Digital_Asset_Context_Is_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.digital.asset.context.is.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Digital_Asset_DriveId_Is_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.digital.asset.driveId.is.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * This has the same two-key shape as the factory before it, with pKey in slot 0 and pKey2 in
   * slot 1, but a different key. The two are built independently.
   */
  public static UserMessageRef get_Dam_Digital_Asset_In_Drive_Not_Associated_With_Dac(Object pKey,
                                                                                      Object pKey2) 
  {
    final Object[] lParams= new Object[2];
    lParams[0]= pKey;
    lParams[1]= pKey2;
    return new UserMessageRefXML(Severity.ERROR, "dam.digital.asset.in.drive.not.associated.with.dac", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Digital_Asset_Key_Is_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.digital.asset.key.is.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Digital_Asset_Keys_Is_Empty() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.digital.asset.keys.is.empty", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Digital_Asset_Manager_Not_Found() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.digital.asset.manager.not.found", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * The single argument, pDriverId, lands in slot 0. An int or long passed here is autoboxed to
   * Integer or Long because the parameter type is Object.
   */
  public static UserMessageRef get_Dam_Digital_Asset_Not_Found(Object pDriverId) 
  {
    final Object[] lParams= new Object[1];
    lParams[0]= pDriverId;
    return new UserMessageRefXML(Severity.ERROR, "dam.digital.asset.not.found", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Digital_Asset_Not_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.digital.asset.not.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Digital_Asset_Spec_Is_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.digital.asset.spec.is.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Digital_Asset_Version_Context_Is_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.digital.asset.version.context.is.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Digital_Asset_Version_Key_Is_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.digital.asset.version.key.is.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * The version key passed here goes into slot 0. This differs from the argument-free
   * version-key-is-null factory above, which carries no value at all.
   */
  public static UserMessageRef get_Dam_Digital_Asset_Version_Not_Found(Object pKey) 
  {
    final Object[] lParams= new Object[1];
    lParams[0]= pKey;
    return new UserMessageRefXML(Severity.ERROR, "dam.digital.asset.version.not.found", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Digital_Asset_Version_Not_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.digital.asset.version.not.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Digital_Asset_Version_Spec_Is_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.digital.asset.version.spec.is.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * Three arguments fill slots 0 to 2 in order. For example, get_Dam_Drive_Exceed_Max_Size("D1",
   * 100, 40) produces the parameter array ["D1", 100, 40], with the two numbers boxed to Integer.
   */
  public static UserMessageRef get_Dam_Drive_Exceed_Max_Size(Object pKey,
                                                             Object pMax,
                                                             Object pStorageAvailable) 
  {
    // The length of 3 matches the three assignments that follow; the two must change together.
    final Object[] lParams= new Object[3];
    lParams[0]= pKey;
    lParams[1]= pMax;
    lParams[2]= pStorageAvailable;
    return new UserMessageRefXML(Severity.ERROR, "dam.drive.exceed.max.size", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Drive_Id_Must_Be_Provided_In_Search_Filter() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.drive.id.must.be.provided.in.search.filter", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * Not-exist and not-found messages for a drive are separate keys. This one carries the drive key
   * in slot 0, while the not-found factory below carries nothing.
   */
  public static UserMessageRef get_Dam_Drive_Not_Exist(Object pKey) 
  {
    final Object[] lParams= new Object[1];
    lParams[0]= pKey;
    return new UserMessageRefXML(Severity.ERROR, "dam.drive.not.exist", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Drive_Not_Found() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.drive.not.found", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Drive_Of_Digital_Asset_Not_Found(Object pKey) 
  {
    final Object[] lParams= new Object[1];
    lParams[0]= pKey;
    return new UserMessageRefXML(Severity.ERROR, "dam.drive.of.digital.asset.not.found", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * A single path value goes into slot 0 unchanged, whatever type the caller supplies.
   */
  public static UserMessageRef get_Dam_Expected_Files_Are(Object pPath) 
  {
    final Object[] lParams= new Object[1];
    lParams[0]= pPath;
    return new UserMessageRefXML(Severity.ERROR, "dam.expected.files.are", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_External_Asset_Version_Id_Not_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.external.asset.version.id.not.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_External_Asset_Version_Not_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.external.asset.version.not.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Field_Path_Not_Registered(Object pFieldPath) 
  {
    final Object[] lParams= new Object[1];
    lParams[0]= pFieldPath;
    return new UserMessageRefXML(Severity.ERROR, "dam.field.path.not.registered", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_File_Extension_Unsupport() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.file.extension.unsupport", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Folder_Key_Is_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.folder.key.is.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Folder_Not_Found() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.folder.not.found", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Invalid_Asset_Is_Directory() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.invalid.asset.is.directory", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * The index is passed through as an Object. For example, get_Dam_Invalid_Page_Index(-1) yields
   * the parameter array [-1], holding an Integer. No range check happens here, so any value, valid
   * or not, is accepted.
   */
  public static UserMessageRef get_Dam_Invalid_Page_Index(Object pIndex) 
  {
    final Object[] lParams= new Object[1];
    lParams[0]= pIndex;
    return new UserMessageRefXML(Severity.ERROR, "dam.invalid.page.index", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * Same shape as the page index factory: the size goes into slot 0 unchanged. A zero or negative
   * size is stored just as given.
   */
  public static UserMessageRef get_Dam_Invalid_Page_Size(Object pSize) 
  {
    final Object[] lParams= new Object[1];
    lParams[0]= pSize;
    return new UserMessageRefXML(Severity.ERROR, "dam.invalid.page.size", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * The file size goes into slot 0. A long argument is boxed to Long, so
   * get_Dam_Max_File_Size(1048576L) yields the parameter array [1048576].
   */
  public static UserMessageRef get_Dam_Max_File_Size(Object pFileSize) 
  {
    final Object[] lParams= new Object[1];
    lParams[0]= pFileSize;
    return new UserMessageRefXML(Severity.ERROR, "dam.max.file.size", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_MediaPath_Is_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.mediaPath.is.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_No_Drive_Is_Configured() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.no.drive.is.configured", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Not_Allow_Empty_AssetKey() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.not.allow.empty.assetKey", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * Width goes to slot 0 and height to slot 1. For example,
   * get_Dam_Not_Allow_To_Upload_Image_Size_Max(800, 600) yields [800, 600].
   */
  public static UserMessageRef get_Dam_Not_Allow_To_Upload_Image_Size_Max(Object pMaxWidth,
                                                                          Object pMaxHeight) 
  {
    final Object[] lParams= new Object[2];
    lParams[0]= pMaxWidth;
    lParams[1]= pMaxHeight;
    return new UserMessageRefXML(Severity.ERROR, "dam.not.allow.to.upload.image.size.max", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * This uses the same width-then-height order as the max variant above, so
   * get_Dam_Not_Allow_To_Upload_Image_Size_Min(100, 50) yields [100, 50]. Keeping both orders
   * alike keeps the two messages consistent.
   */
  public static UserMessageRef get_Dam_Not_Allow_To_Upload_Image_Size_Min(Object pMinWidth,
                                                                          Object pMinHeight) 
  {
    final Object[] lParams= new Object[2];
    lParams[0]= pMinWidth;
    lParams[1]= pMinHeight;
    return new UserMessageRefXML(Severity.ERROR, "dam.not.allow.to.upload.image.size.min", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Not_Detach_Permission() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.not.detach.permission", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * The path goes into slot 0 under the key spelled with capital DAC. This literal must match that
   * constant's value exactly.
   */
  public static UserMessageRef get_Dam_Not_Have_Right_To_Delete_On_DAC(Object pPath) 
  {
    final Object[] lParams= new Object[1];
    lParams[0]= pPath;
    return new UserMessageRefXML(Severity.ERROR, "dam.not.have.right.to.delete.on.DAC", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Not_Have_Right_To_Delete_On_Drive(Object pDriveId) 
  {
    final Object[] lParams= new Object[1];
    lParams[0]= pDriveId;
    return new UserMessageRefXML(Severity.ERROR, "dam.not.have.right.to.delete.on.drive", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * pFileKey fills slot 0 and pFileKey2 fills slot 1. The order of the two file keys is fixed by
   * the assignments below, not by their names.
   */
  public static UserMessageRef get_Dam_Not_Upload_New_Version_Permission(Object pFileKey,
                                                                         Object pFileKey2) 
  {
    final Object[] lParams= new Object[2];
    lParams[0]= pFileKey;
    lParams[1]= pFileKey2;
    return new UserMessageRefXML(Severity.ERROR, "dam.not.upload.new.version.permission", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * The drive id goes into slot 0, as in the delete-on-drive factory above. The two share a shape
   * but use different keys.
   */
  public static UserMessageRef get_Dam_Not_Upload_Permission_Drive(Object pDriveId) 
  {
    final Object[] lParams= new Object[1];
    lParams[0]= pDriveId;
    return new UserMessageRefXML(Severity.ERROR, "dam.not.upload.permission.drive", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Register_Drive(Object pFolder) 
  {
    final Object[] lParams= new Object[1];
    lParams[0]= pFolder;
    return new UserMessageRefXML(Severity.ERROR, "dam.register.drive", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Request_Rest_Not_Allow_Attach_Asset() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.request.rest.not.allow.attach.asset", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Restore_Is_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.restore.is.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_SearchFilter_Is_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.searchFilter.is.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Session_Is_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.session.is.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * The three storage manager factories share one shape: a single pFaulty argument in slot 0 under
   * three different keys. They do not share code, so a change to one does not carry over to the
   * others.
   */
  public static UserMessageRef get_Dam_StorageManager_Connector_Null(Object pFaulty) 
  {
    final Object[] lParams= new Object[1];
    lParams[0]= pFaulty;
    return new UserMessageRefXML(Severity.ERROR, "dam.storageManager.connector.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_StorageManager_DriveType_Null(Object pFaulty) 
  {
    final Object[] lParams= new Object[1];
    lParams[0]= pFaulty;
    return new UserMessageRefXML(Severity.ERROR, "dam.storageManager.driveType.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_StorageManager_Null(Object pFaulty) 
  {
    final Object[] lParams= new Object[1];
    lParams[0]= pFaulty;
    return new UserMessageRefXML(Severity.ERROR, "dam.storageManager.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * The table argument goes into slot 0 unchanged, whatever type the caller supplies.
   */
  public static UserMessageRef get_Dam_Table_Cannot_Create_Record(Object pTable) 
  {
    final Object[] lParams= new Object[1];
    lParams[0]= pTable;
    return new UserMessageRefXML(Severity.ERROR, "dam.table.cannot.create.record", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_The_Asset_Cannot_Read() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.the.asset.cannot.read", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_The_Asset_Not_Exist() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.the.asset.not.exist", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_The_Number_Of_Path_And_Number_Of_Value_Is_Not_Equal() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.the.number.of.path.and.number.of.value.is.not.equal", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * The single argument pI goes into slot 0. The key literal is the long maxOccurs key and must
   * stay identical to its constant.
   */
  public static UserMessageRef get_Dam_The_Number_Of_Selected_Digital_Asset_Is_Not_More_Than_The_Maximum_Specified_MaxOccurs(Object pI) 
  {
    final Object[] lParams= new Object[1];
    lParams[0]= pI;
    return new UserMessageRefXML(Severity.ERROR, "dam.the.number.of.selected.digital.asset.is.not.more.than.the.maximum.specified.maxOccurs", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Unable_To_Open_Image() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.unable.to.open.image", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * Builds an error reference like every other factory, with no arguments.
   */
  public static UserMessageRef get_Dam_Unimplemented() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.unimplemented", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_Upload_Duplicate_Error() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.upload.duplicate.error", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_UploadFile_Is_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.uploadFile.is.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * The drive key goes into slot 0. This message differs from the exceed-max-size message, which
   * also carries the maximum and the available storage.
   */
  public static UserMessageRef get_Dam_Usable_Storage_Of_Drive_Has_Been_Filled(Object pKey) 
  {
    final Object[] lParams= new Object[1];
    lParams[0]= pKey;
    return new UserMessageRefXML(Severity.ERROR, "dam.usable.storage.of.drive.has.been.filled", BASE_NAME, lParams, CLASS_LOADER);
  }

  /**
   * The last three factories carry no arguments. Like every zero-argument factory here, each
   * passes a fresh empty array.
   */
  public static UserMessageRef get_Dam_User_Dataset_Field_Path_And_Drive_Record_Is_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.user.dataset.field.path.and.drive.record.is.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_User_Dataset_Not_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.user.dataset.not.null", BASE_NAME, lParams, CLASS_LOADER);
  }

  public static UserMessageRef get_Dam_User_Record_Not_Null() 
  {
    final Object[] lParams= new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "dam.user.record.not.null", BASE_NAME, lParams, CLASS_LOADER);
  }

}
