package com.valbenia.addon.dint.service.usertemplate;

import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.service.ServiceInform;

import java.util.Date;
import java.util.UUID;

/**
 * Superclass for the different template creators.
 *
 * @param <T> the type of the option to create user template.
 */
public abstract class TemplateCreator<T> {

	/**
	 * Gets the service information.
	 * @return The service information (see {@link ServiceInform})
	 */
	protected abstract ServiceInform getServiceInform();

	/**
	 * Creates the user template object.
	 *
	 * @param option the option for creating user template.
	 *
	 * @return the user template which wraps the option.
	 */
	public final UserTemplate createTemplate(T option) {

		// Identity fields are filled before the subclass hook runs, so addOptionsToTemplate
		// receives a template that already has its key, timestamps, types and service path, and
		// any of them may be overwritten there.
		UserTemplate template = createTemplateIdentity();
		this.addOptionsToTemplate(template, option);
		return template;

	}

	/**
	 *  Adds the option to a new user template object.
	 * @param template The user template.
	 * @param option The option that needs to be parsed.
	 */
	protected abstract void addOptionsToTemplate(UserTemplate template, T option);

	private UserTemplate createTemplateIdentity() {

		ServiceInform serviceInform = this.getServiceInform();
		ApplicationType applicationType = serviceInform.getApplicationType();
		ServiceType serviceType = this.getServiceInform().getServiceType();

		UserTemplate userTemplate = new UserTemplate();

		String uuid = KeyGeneratorService.getKey();
		// Uuid and code always hold the same generated key.
		userTemplate.setUuid(uuid);
		userTemplate.setCode(uuid);

		// One Date instance serves both timestamps, so a new template starts with created time
		// equal to last modified time.
		Date currentDate = new Date();
		userTemplate.setCreatedTime(currentDate);
		userTemplate.setLastModifiedTime(currentDate);
		userTemplate.setApplicationType(applicationType);
		userTemplate.setServiceType(serviceType);
		userTemplate.setServicePath(this.getServicePath());

		return userTemplate;

	}

	private Path getServicePath() {
		ApplicationType applicationType = this.getServiceInform().getApplicationType();

		Path path = new Path();
		// The path gets its own random UUID, independent of the template key, and uses it for both
		// uuid and code.
		String uuid = UUID.randomUUID().toString();
		path.setUuid(uuid);
		path.setCode(uuid);
		path.setApplicationType(applicationType);
		// The subclass hook runs last, so uuid, code and application type are already set when it
		// adds the path details.
		this.addSpecificEBXPath(path);
		return path;
	}

	/**
	 * Adds the specific path which is associated with {@code ServiceInform} to a path object
	 * @param path The path object
	 */
	protected abstract void addSpecificEBXPath(Path path);
}
