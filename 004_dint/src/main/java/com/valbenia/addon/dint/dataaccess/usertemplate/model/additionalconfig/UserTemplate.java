/*
 * Holds one user template record from the UserTemplate table, with each field bound to a record
 * field through @PersistedField. The uuid is the primary key, and the service path and visual
 * mappings are stored as foreign keys into the path and visual mapping tables. Because XML access
 * is set to NONE, JAXB handles only fields marked @XmlElement: uuid, code, name, owner and the two
 * timestamps. Application type and service type each have an object accessor and a string
 * accessor, and both kinds of setter write the same field.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig;

import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.common.persistence.PersistedBean;
import com.valbenia.addon.common.persistence.annotations.PersistedField;
import com.valbenia.addon.common.persistence.annotations.PersistedForeignKey;
import com.valbenia.addon.common.persistence.annotations.PersistedPrimaryKey;
import com.valbenia.addon.common.persistence.annotations.PersistedRecord;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.adminconfig.template.TemplateRelatedTable;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.userservice.importservice.table.option.TemplatePermission;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * @brief The entity to represents the user template.
 * 
 */
@PersistedRecord(tablePath = "/DataIntegration/AdditionalConfiguration/UserTemplate")
@XmlRootElement(name = "UserTemplate")
@XmlAccessorType(XmlAccessType.NONE)
public final class UserTemplate extends PersistedBean {

    /**
     * Primary key, bound explicitly to ./uuid, which matches UserTemplatePath.UUID.
     */
    @PersistedPrimaryKey
    @PersistedField(path = "./uuid")
    @XmlElement(name = "uuid")
    private String uuid;

    @PersistedField
    @XmlElement(name = "code")
    private String code;

    @PersistedField
    @XmlElement(name = "name")
    private String name;

    @PersistedField
    private LabelDescription description;

    @PersistedField
    @XmlElement(name = "owner")
    private String owner;

    /**
     * Multi-valued field at ./permission, held as a list of TemplatePermission values.
     */
    @PersistedField(path = "./permission")
    private List<TemplatePermission> permission;

    @PersistedField
    @XmlElement(name = "createdTime")
    private Date createdTime;

    @PersistedField
    @XmlElement(name = "lastModifiedTime")
    private Date lastModifiedTime;

    @PersistedField
    private ApplicationType applicationType;

    @PersistedField
    private ServiceType serviceType;

    /**
     * Stored at ./fkServicePath as a foreign key into /DataIntegration/Path/Path, the table whose
     * fields ConstantPath lists.
     */
    @PersistedField(path = "./fkServicePath")
    @PersistedForeignKey(tablePath = "/DataIntegration/Path/Path")
    private Path servicePath;

    /**
     * A list-valued foreign key at ./fkVisualMapping into the visual mapping table, so one
     * template can refer to several visual mappings.
     */
    @PersistedField(path = "./fkVisualMapping")
    @PersistedForeignKey(tablePath = "/DataIntegration/VisualMapping/VisualMapping")
    private List<VisualMapping> visualMappings;

    @PersistedField(path = "./relatedTable")
    private TemplateRelatedTable relatedTable;

    @PersistedField(path = "./csv")
    private CSVOption csvOption;

    @PersistedField(path = "./excel")
    private ExcelOption excelOption;

    @PersistedField(path = "./ebxTransferOptions")
    private EBXTransferOption ebxTransferOption;

    @PersistedField(path = "./sqlOptions")
    private SQLOption sqlOption;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LabelDescription getDescription() {
        return description;
    }

    public void setDescription(LabelDescription description) {
        this.description = description;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public Date getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(Date lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    /**
     * Returns the code of the stored ApplicationType; the field must be set first, or this throws
     * NullPointerException.
     */
    public String getApplicationType() {
        return this.applicationType.getCode();
    }

    /**
     * Returns the ApplicationType object itself, which may be null, unlike the string getter.
     */
    public ApplicationType getApplicationTypeInterface() {
        return this.applicationType;
    }

    /**
     * Resolves the string through ApplicationType.getBuiltinApplicationType and stores the result
     * in the same field the object setter uses.
     */
    public void setApplicationType(String applicationType) {
        this.applicationType = ApplicationType.getBuiltinApplicationType(applicationType);
    }

    public void setApplicationType(ApplicationType applicationType) {
        this.applicationType = applicationType;
    }

    public ServiceType getServiceTypeEnum() {
        return this.serviceType;
    }

    /**
     * Returns the string value of the stored ServiceType; like getApplicationType, it throws
     * NullPointerException when no service type is set.
     */
    public String getServiceType() {
        return this.serviceType.getValue();
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Looks the string up with ServiceType.get and stores the resulting constant.
     */
    public void setServiceType(String serviceTypeString) {
        this.serviceType = ServiceType.get(serviceTypeString);
    }

    public Path getServicePath() {
        return servicePath;
    }

    public void setServicePath(Path servicePath) {
        this.servicePath = servicePath;
    }

    public List<VisualMapping> getVisualMappings() {
        return visualMappings;
    }

    public void setVisualMappings(List<VisualMapping> visualMappings) {
        this.visualMappings = visualMappings;
    }

    public CSVOption getCsvOption() {
        return csvOption;
    }

    public void setCsvOption(CSVOption csvOption) {
        this.csvOption = csvOption;
    }

    public ExcelOption getExcelOption() {
        return excelOption;
    }

    public void setExcelOption(ExcelOption excelOption) {
        this.excelOption = excelOption;
    }

    public List<TemplatePermission> getPermission() {
        return permission;
    }

    public void setPermission(List<TemplatePermission> permission) {
        this.permission = permission;
    }

    public EBXTransferOption getEbxTransferOption() {
        return this.ebxTransferOption;
    }

    public void setEbxTransferOption(EBXTransferOption value) {
        this.ebxTransferOption = value;
    }

    public SQLOption getSqlOption() {
        return this.sqlOption;
    }

    public void setSqlOption(SQLOption sqlOption) {
        this.sqlOption = sqlOption;
    }

    public TemplateRelatedTable getRelatedTable() {
        return this.relatedTable;
    }

    public void setRelatedTable(TemplateRelatedTable relatedTable) {
        this.relatedTable = relatedTable;
    }
}
