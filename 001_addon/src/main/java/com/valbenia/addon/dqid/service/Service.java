package com.valbenia.addon.dqid.service;

import com.valbenia.addon.dqid.service.purgeindicator.PurgeIndicatorSpec;

/**
 * This is a generic interface that allows to declare a service in use case 'service
 * oriented architecture'.
 *
 * @param <S>
 *            input service (IN SERVICE) ,aka service specification
 * @param <R>
 *            output service (OUT SERVICE), aka service result.
 *
 */
public interface Service<S extends ServiceSpec, R extends ServiceResult> {

	/**
     * Executes the service.
     *
     * @param spec
     *            service specification ( (IN SERVICE) object)
     * @return R service result ( (OUT SERVICE) object).
     */
    public R execute(final S spec);

    /**
     * Returns {@link ServiceType}.
     *
     * @return {@link ServiceType}
     */
    public ServiceType getServiceType();

    //Services

	public interface DQIDServicePurgeIndicator extends Service<PurgeIndicatorSpec, ServiceResult> {

	}

}
