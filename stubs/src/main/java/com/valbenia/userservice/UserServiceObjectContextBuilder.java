package com.valbenia.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.dynamic.BeanDefinition;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceObjectContextBuilder. */
public interface UserServiceObjectContextBuilder
{
    BeanDefinition createBeanDefinition();

    BeanDefinition createBeanDefinition(Class<?> beanClass);

    void registerBean(ObjectKey objectKey, BeanDefinition definition);

    void registerNewRecord(ObjectKey objectKey, AdaptationTable table);

    void registerRecordOrDataSet(ObjectKey objectKey, Adaptation recordOrDataset);
}
