/*
 * Collects, for one application-by-type, the primary keys of the data-exchange records that a
 * deletion service will remove. There is one set per record kind: tables, fields, their mappings
 * and mapping configurations, interfaces, versions, paths, object classes and properties. The
 * constructor fills every set once, choosing the branch by the deletion service name, and callers
 * then read the sets through the getters. Each branch walks from tables to fields to mappings to
 * configurations, and each later lookup iterates sets that earlier steps filled, so the order of
 * the steps matters.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationByTypeVersionFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationInterfaceFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationObjectClassFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeInterfaceConfigFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchangeFieldMappingConfigurationFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchangeFieldMappingFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchangeFieldMappingTransformationFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchangeTableMappingConfigurationFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DataExchangeTableMappingFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchangeFieldFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchangeTableFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Field;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Table;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchangeObjectClassPropertyFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchange_ObjectClass;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchange_Property;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AdministrationItemDataMappingSpec {

  /**
   * HashSets drop duplicate keys, which matters because several lookups can return the same key.
   * The getters hand out these live sets, so anything a caller adds or removes changes the spec
   * itself.
   */
  private final Set<PrimaryKey> pkTables = new HashSet<>();
  private final Set<PrimaryKey> pkTableMappings = new HashSet<>();
  private final Set<PrimaryKey> pkTableMappingConfigurations = new HashSet<>();
  private final Set<PrimaryKey> pkFields = new HashSet<>();
  private final Set<PrimaryKey> pkFieldMappings = new HashSet<>();
  private final Set<PrimaryKey> pkFieldMappingConfigurations = new HashSet<>();
  private final Set<PrimaryKey> pkFieldMappingTransformations = new HashSet<>();
  private final Set<PrimaryKey> pkInterfaces = new HashSet<>();
  private final Set<PrimaryKey> pkInterfaceConfigurations = new HashSet<>();
  private final Set<PrimaryKey> pkVersions = new HashSet<>();
  private final Set<PrimaryKey> pkPaths = new HashSet<>();
  private final Set<PrimaryKey> pkProperties = new HashSet<>();
  private final Set<PrimaryKey> pkObjectClassProperties = new HashSet<>();
  private final Set<PrimaryKey> pkObjectClasses = new HashSet<>();
  private final Set<PrimaryKey> pkApplicationObjectClasses = new HashSet<>();

  public AdministrationItemDataMappingSpec(final Adaptation dataExchangeDataset, final DataExchange_ApplicationByType applicationByType, final String deletionService) {
    this.initialiaze(dataExchangeDataset, applicationByType, deletionService);
  }

  public Set<PrimaryKey> getPkTables() {
    return this.pkTables;
  }

  public Set<PrimaryKey> getPkTableMappings() {
    return this.pkTableMappings;
  }

  public Set<PrimaryKey> getPkTableMappingConfigurations() {
    return this.pkTableMappingConfigurations;
  }

  public Set<PrimaryKey> getPkFields() {
    return this.pkFields;
  }

  public Set<PrimaryKey> getPkFieldMappings() {
    return this.pkFieldMappings;
  }

  public Set<PrimaryKey> getPkFieldMappingConfigurations() {
    return this.pkFieldMappingConfigurations;
  }

  public Set<PrimaryKey> getPkFieldMappingTransformations() {
    return this.pkFieldMappingTransformations;
  }

  public Set<PrimaryKey> getPkInterfaces() {
    return this.pkInterfaces;
  }

  public Set<PrimaryKey> getPkInterfaceConfigurations() {
    return this.pkInterfaceConfigurations;
  }

  public Set<PrimaryKey> getPkVersions() {
    return this.pkVersions;
  }

  public Set<PrimaryKey> getPkPaths() {
    return this.pkPaths;
  }

  public Set<PrimaryKey> getPkProperties() {
    return this.pkProperties;
  }

  public Set<PrimaryKey> getPkObjectClassProperties() {
    return this.pkObjectClassProperties;
  }

  public Set<PrimaryKey> getPkObjectClasses() {
    return this.pkObjectClasses;
  }

  public Set<PrimaryKey> getPkApplicationObjectClasses() {
    return this.pkApplicationObjectClasses;
  }

  private void initialiaze(final Adaptation dataExchangeDataset, final DataExchange_ApplicationByType applicationByType, final String deletionService) {
    // With no application-by-type every set stays empty.
    if (applicationByType == null) {
      return;
    }

    // "deleteMapping" collects tables, fields and their mappings, plus the semantic model only
    // when the application type is EBX. "purgeInformation" collects only items flagged as removed.
    // Any other value, null included, takes the last branch.
    if ("deleteMapping".equals(deletionService)) {
      this.fetchDataModelForDeletingMapping(dataExchangeDataset, applicationByType);

      if (applicationByType.getFKApplicationType().isEBX()) {
        this.fetchSemanticModelForDeletion(dataExchangeDataset, applicationByType);
      }
    } else if ("purgeInformation".equals(deletionService)) {
      this.fetchDataModelForPurgingRemovedInformation(dataExchangeDataset, applicationByType);
      this.fetchSemanticModelForPurgingRemovedInformation(dataExchangeDataset, applicationByType);
    } else {
      // This branch gathers only tables, fields and paths, with no mappings or interface
      // configurations, but it always includes the semantic model.
      this.fetchDataModelAndMappingForDeletingModel(dataExchangeDataset, applicationByType);
      this.fetchSemanticModelForDeletion(dataExchangeDataset, applicationByType);
    }
  }

  private void fetchDataModelForDeletingMapping(final Adaptation dataExchangeDataset, final DataExchange_ApplicationByType applicationByType) {
    // The table factory receives pkTables and pkPaths directly as the sets to fill, so the loop
    // below depends on this call having run first.
    DataExchangeTableFactory.getInstance().getAllPrimaryKeysByApplication(dataExchangeDataset, applicationByType, this.pkTables, this.pkPaths, false);

    for (final PrimaryKey pkTable : this.pkTables) {
      this.pkTableMappings.addAll(DataExchangeTableMappingFactory.getInstance().getAllPrimaryKeysByTable(dataExchangeDataset, pkTable.format()));
      // The field lookup is handed the same pkPaths set that the table lookup used.
      final Set<PrimaryKey> tmpPKFields = DataExchangeFieldFactory.getInstance().getAllPrimaryKeysByTable(dataExchangeDataset, pkTable.format(), this.pkPaths);
      this.pkFields.addAll(tmpPKFields);

      for (final PrimaryKey tmpPKField : tmpPKFields) {
        this.pkFieldMappings.addAll(DataExchangeFieldMappingFactory.getInstance().getAllPrimaryKeysByApplicationByField(dataExchangeDataset, tmpPKField.format()));
      }
    }

    // This must run after the loop, because it reads pkTableMappings and pkFieldMappings to find
    // their configurations and transformations.
    this.initializeInterfaceTableFieldConfigurations(dataExchangeDataset, applicationByType);
  }

  private void fetchDataModelAndMappingForDeletingModel(final Adaptation dataExchangeDataset, final DataExchange_ApplicationByType applicationByType) {
    DataExchangeTableFactory.getInstance().getAllPrimaryKeysByApplication(dataExchangeDataset, applicationByType, this.pkTables, this.pkPaths, false);

    for (final PrimaryKey pkTable : this.pkTables) {
      final Set<PrimaryKey> tmpPKFields = DataExchangeFieldFactory.getInstance().getAllPrimaryKeysByTable(dataExchangeDataset, pkTable.format(), this.pkPaths);
      this.pkFields.addAll(tmpPKFields);
    }
  }

  private void fetchDataModelForPurgingRemovedInformation(final Adaptation dataExchangeDataset, final DataExchange_ApplicationByType applicationByType) {
    // The trailing true is passed through to the factory. Every entry that is null, lacks a key,
    // or whose removed flag is null or false is skipped below.
    final List<DataExchange_Table> tmpTables = DataExchangeTableFactory.getInstance().getAllTablesByApplication(dataExchangeDataset, applicationByType.getFKApplication(), applicationByType.getFKApplicationType().getValue(), true);

    for (final DataExchange_Table tmpTable : tmpTables) {
      if (tmpTable == null) {
        continue;
      }

      final Boolean isRemovedTable = tmpTable.isRemoved();
      final PrimaryKey pkTable = tmpTable.getPrimaryKey();

      if (pkTable == null || isRemovedTable == null || isRemovedTable.booleanValue() == false) {
        continue;
      }

      // A removed table is only deleted itself when none of its fields is still present.
      boolean isDeletedTable = true;

      // When a removed table has no fields, the loop never runs and the table stays marked for
      // deletion.
      final List<DataExchange_Field> tmpFields = DataExchangeFieldFactory.getInstance().getAllDataExchangeFieldsByTable(dataExchangeDataset, tmpTable.getPrimaryKey().format());

      for (final DataExchange_Field tmpField : tmpFields) {
        if (tmpField == null) {
          continue;
        }

        final Boolean isRemovedField = tmpField.isRemoved();
        final PrimaryKey pkField = tmpField.getPrimaryKey();

        // A field with no key or no removed flag counts as still present. For example, if fields A
        // (removed) and B (not removed) belong to removed table T, A and its mappings are
        // collected, but T is kept.
        if (pkField == null || isRemovedField == null || isRemovedField.booleanValue() == false) {
          if (isDeletedTable == true) {
            isDeletedTable = false;
          }

          continue;
        }

        this.pkFields.add(pkField);
        // Each deleted field's path is recorded alongside its key, and the table's path is
        // recorded the same way below.
        this.pkPaths.add(PrimaryKey.parseString(tmpField.getFKPath()));
        this.pkFieldMappings.addAll(DataExchangeFieldMappingFactory.getInstance().getAllPrimaryKeysByApplicationByField(dataExchangeDataset, pkField.format()));
      }

      // The table's own mappings are collected only when the table itself is deleted. Mappings of
      // its removed fields were already collected above.
      if (isDeletedTable == true) {
        this.pkTables.add(pkTable);
        this.pkPaths.add(PrimaryKey.parseString(tmpTable.getFKPath()));
        this.pkTableMappings.addAll(DataExchangeTableMappingFactory.getInstance().getAllPrimaryKeysByTable(dataExchangeDataset, pkTable.format()));
      }
    }

    this.initializeInterfaceTableFieldConfigurations(dataExchangeDataset, applicationByType);
  }

  private void initializeInterfaceTableFieldConfigurations(final Adaptation dataExchangeDataset, final DataExchange_ApplicationByType applicationByType) {
    // Versions and interfaces are looked up by the application-by-type key, not by table.
    this.pkVersions.addAll(DataExchangeApplicationByTypeVersionFactory.getInstance().getAllPrimaryKeysByApplicationByType(dataExchangeDataset, applicationByType.getPrimaryKey().format()));
    this.pkInterfaces.addAll(DataExchangeApplicationInterfaceFactory.getInstance().getAllPrimaryKeysByApplicationByType(dataExchangeDataset, applicationByType.getPrimaryKey().format()));

    for (final PrimaryKey pkInterface : this.pkInterfaces) {
      this.pkInterfaceConfigurations.addAll(DataExchangeInterfaceConfigFactory.getInstance().getAllPrimaryKeysByApplicationInterface(dataExchangeDataset, pkInterface.format()));
    }

    // Table mapping configurations come from two sources: the interface configurations and the
    // table mappings. Both loops must finish before the next loop reads the set.
    for (final PrimaryKey pkInterfaceConfig : this.pkInterfaceConfigurations) {
      this.pkTableMappingConfigurations.addAll(DataExchangeTableMappingConfigurationFactory.getInstance().getAllPrimaryKeysByApplicationInterfaceConfiguration(dataExchangeDataset, pkInterfaceConfig.format()));
    }

    for (final PrimaryKey pkTableMapping : this.pkTableMappings) {
      this.pkTableMappingConfigurations.addAll(DataExchangeTableMappingConfigurationFactory.getInstance().getAllPrimaryKeysByTableMapping(dataExchangeDataset, pkTableMapping.format()));
    }

    // Field mapping configurations are gathered under each table mapping configuration here, and
    // again under each field mapping below.
    for (final PrimaryKey pkTableMappingConfig : this.pkTableMappingConfigurations) {
      this.pkFieldMappingConfigurations.addAll(DataExchangeFieldMappingConfigurationFactory.getInstance().getAllPrimaryKeysByTableMappingConfiguration(dataExchangeDataset, pkTableMappingConfig.format()));
    }

    for (final PrimaryKey fieldMapping : this.pkFieldMappings) {
      this.pkFieldMappingConfigurations.addAll(DataExchangeFieldMappingConfigurationFactory.getInstance().getAllPrimaryKeysByFieldMapping(dataExchangeDataset, fieldMapping.format()));
      this.pkFieldMappingTransformations.addAll(DataExchangeFieldMappingTransformationFactory.getInstance().getAllPrimaryKeysByFieldMapping(dataExchangeDataset, fieldMapping.format()));
    }
  }

  private void fetchSemanticModelForDeletion(final Adaptation dataExchangeDataset, final DataExchange_ApplicationByType applicationByType) {
    final Set<PrimaryKey> tmpPKObjectClasses = new HashSet<>();
    final Set<PrimaryKey> pkIngoredObjectClasses = new HashSet<>();

    // The factory fills pkApplicationObjectClasses and the temporary set of object classes for
    // this application.
    DataExchangeApplicationObjectClassFactory.getInstance().getAllPrimaryKeysByApplication(dataExchangeDataset, applicationByType.getFKApplication(), this.pkApplicationObjectClasses, tmpPKObjectClasses);

    for (final PrimaryKey pkObjClass : tmpPKObjectClasses) {
      // An object class that another application also contains is not deleted. It goes into the
      // ignored set instead, which is used later for the property check.
      final boolean isFound = DataExchangeApplicationObjectClassFactory.getInstance().validateExistedOtherApplicationContainsSameObjectClass(dataExchangeDataset, applicationByType.getFKApplication(), pkObjClass.format());

      if (isFound == true) {
        pkIngoredObjectClasses.add(pkObjClass);
        continue;
      }

      this.pkObjectClasses.add(pkObjClass);
    }

    final Set<PrimaryKey> tmpPKProperties = new HashSet<>();

    // Only the object classes chosen for deletion are passed here. The factory fills their
    // object-class-property links and the candidate property keys.
    DataExchangeObjectClassPropertyFactory.getInstance().getAllPrimaryKeysByObjectClasses(dataExchangeDataset, this.pkObjectClasses, this.pkObjectClassProperties, tmpPKProperties);

    // The formatted keys of the shared object classes are passed to the property check.
    final Set<String> tmpIgnoredObjectClasses = new HashSet<>();

    for (final PrimaryKey pkObjectClass : pkIngoredObjectClasses) {
      tmpIgnoredObjectClasses.add(pkObjectClass.format());
    }

    for (final PrimaryKey pkProperty : tmpPKProperties) {
      // A property is deleted only when the check finds no other object class holding it. This
      // branch passes true to the check, while the purge branch passes false.
      final boolean isFound = DataExchangeObjectClassPropertyFactory.getInstance().validateExistedOtherObjectClassContainsSameProperty(dataExchangeDataset, tmpIgnoredObjectClasses, pkProperty.format(), true);

      if (isFound == true) {
        continue;
      }

      this.pkProperties.add(pkProperty);
    }
  }

  private void fetchSemanticModelForPurgingRemovedInformation(final Adaptation dataExchangeDataset, final DataExchange_ApplicationByType applicationByType) {
    final Set<PrimaryKey> pkIngoredObjectClasses = new HashSet<>();
    // The factory receives pkApplicationObjectClasses as well as returning the object classes.
    final List<DataExchange_ObjectClass> tmpObjectClasses = DataExchangeApplicationObjectClassFactory.getInstance().getObjectClassesByApplication(dataExchangeDataset, PrimaryKey.parseString(applicationByType.getFKApplication()), this.pkApplicationObjectClasses);

    // A null or empty list ends the method before any object class or property is collected.
    if (tmpObjectClasses == null || tmpObjectClasses.isEmpty()) {
      return;
    }

    for (final DataExchange_ObjectClass tmpObjectClass : tmpObjectClasses) {
      if (tmpObjectClass == null) {
        continue;
      }

      final Boolean isRemovedObjectClass = tmpObjectClass.isRemoved();
      final PrimaryKey pkObjectClass = tmpObjectClass.getPrimaryKey();

      // Only object classes flagged as removed are candidates. Null entries, a missing key and a
      // missing flag are all skipped.
      if (pkObjectClass == null || isRemovedObjectClass == null || isRemovedObjectClass.booleanValue() == false) {
        continue;
      }

      // A removed object class that another application still contains is ignored rather than
      // deleted, as in the full deletion.
      final boolean isFound = DataExchangeApplicationObjectClassFactory.getInstance().validateExistedOtherApplicationContainsSameObjectClass(dataExchangeDataset, applicationByType.getFKApplication(), pkObjectClass.format());

      if (isFound == true) {
        pkIngoredObjectClasses.add(pkObjectClass);
        continue;
      }

      this.pkObjectClasses.add(pkObjectClass);
    }

    // If no object class is to be deleted, neither its property links nor its properties are
    // looked up.
    if (this.pkObjectClasses.isEmpty()) {
      return;
    }

    final Set<String> tmpIgnoredObjectClasses = new HashSet<>();

    for (final PrimaryKey pkObjectClass : pkIngoredObjectClasses) {
      tmpIgnoredObjectClasses.add(pkObjectClass.format());
    }

    // The factory fills pkObjectClassProperties for the deleted object classes and returns their
    // properties, which are filtered below.
    final List<DataExchange_Property> tmpProperties = DataExchangeObjectClassPropertyFactory.getInstance().getPropertiesByObjectClasses(dataExchangeDataset, this.pkObjectClasses, this.pkObjectClassProperties);

    for (final DataExchange_Property tmpProperty : tmpProperties) {
      if (tmpProperty == null) {
        continue;
      }

      final Boolean isRemovedProperty = tmpProperty.isRemoved();
      final PrimaryKey pkProperty = tmpProperty.getPrimaryKey();

      // Only properties flagged as removed are candidates, with the same null rules as for object
      // classes.
      if (pkProperty == null || isRemovedProperty == null || isRemovedProperty.booleanValue() == false) {
        continue;
      }

      // A removed property stays when the check finds it elsewhere. The check receives the shared
      // object classes and false here.
      final boolean isFound = DataExchangeObjectClassPropertyFactory.getInstance().validateExistedOtherObjectClassContainsSameProperty(dataExchangeDataset, tmpIgnoredObjectClasses, pkProperty.format(), false);

      if (isFound == true) {
        continue;
      }

      this.pkProperties.add(pkProperty);
    }
  }
}
