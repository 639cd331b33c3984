package com.sybase.qanywhere;

import ianywhere.message.repository.PropertyBean;

/**
 * Each accessor reads straight from the PropertyBean given to the constructor, and this class
 * never replaces that bean.
 */
class PropertyImpl implements Property
{
	private PropertyBean _propertyBean;

	PropertyImpl(PropertyBean propertyBean){
		_propertyBean = propertyBean;
	}
	
	/**
	 * Get the name of the client to which this Property object is referring
	 * @return The Client object's name.
	 */
	@Override
	public String getClient() {
		return _propertyBean.getClient();
	}

	// //////////////////////////////
	// Public methods
	// //////////////////////////////

	/**
	 * Return the name of this Property object
	 * @see Property#getName()
	 */
	@Override
	public String getName( ) {
		return _propertyBean.getName();
	}
	
    /** 
     * Return the value of this Property object.
     * @see Property#getValue()
     */
    @Override
    public String getValue( ) {
    	return _propertyBean.getValue();
    }
    
    /**
     * Retrieve the PropertyBean object contained in this Property object
     * @return this Property's PropertyBean
     */
    public PropertyBean getPropertyBean(){
    	// Returns the wrapped bean itself rather than a copy.
    	return _propertyBean;
    }
}
