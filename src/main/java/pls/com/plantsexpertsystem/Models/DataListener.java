package pls.com.plantsexpertsystem.Models;

/**
 * Callback through which an implementer is handed a PlantItem.
 */
public interface DataListener{
    public void sendPlantObject(PlantItem plantObject);
}
