package pls.com.plantsexpertsystem.Models;

/**
 * Callback through which an implementer is handed a HelpPlantItem.
 */
public interface DataListener{
    public void sendPlantObject(HelpPlantItem plantObject);
}
