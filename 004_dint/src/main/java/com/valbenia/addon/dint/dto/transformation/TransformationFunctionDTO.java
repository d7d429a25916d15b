/*
 * Describes one transformation function node: its code, name, category and description strings,
 * its ordered input ports, output ports and parameters, an optional position, and flags about
 * whether ports may be added or deleted. An instance is filled either through the public
 * no-argument constructor and the setters, which is the shape JSON-B binding uses, or through the
 * package-private constructor, which sets only the four descriptive strings. getPortIndex resolves
 * a port id to its position within the list that holds it, checking inputs before outputs. The
 * port lists are shared by reference with whoever sets or reads them.
 */
package com.valbenia.addon.dint.dto.transformation;

import com.valbenia.addon.dint.dto.NodeDTO;
import com.valbenia.addon.dint.dto.PositionDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.OptionalInt;

import javax.json.bind.annotation.JsonbTransient;

/**
 * A function
 *
 */
public final class TransformationFunctionDTO implements NodeDTO
{
	private String	code;
	private String	name;
	private String	transformationCategory;
	private String description;
	/**
	 * The three lists start empty so a new instance never returns null from its getters, but the
	 * setters store whatever is passed, including null.
	 */
	private List<FunctionPortDTO>	inputs	= new ArrayList<>();
	private List<FunctionPortDTO>	outputs	= new ArrayList<>();
	private List<FunctionParamDTO>	params	= new ArrayList<>();

	private String key;
	private String category;
	/**
	 * Flags for the node as a whole, not for a single port; they default to false until a setter
	 * changes them.
	 */
	private boolean	deletableInputPort;
	private boolean	deletableOutputPort;
	private boolean canAddInport;
	private boolean canAddOutport;
	private boolean builtin;
	private PositionDTO position;
	
	public TransformationFunctionDTO()
	{
	}
	
	/**
	 * Leaves the lists empty, key, category and position null, and every boolean flag false.
	 */
	TransformationFunctionDTO(String code, String name, String transformationCategory, String description)
	{
		this.code = code;
		this.name = name;
		this.transformationCategory = transformationCategory;
		this.description = description;
	}
	
	/**
	 * Scans the given list in order and returns the first port whose id equals portId, so with
	 * duplicate ids the earlier port wins; an empty list gives Optional.empty().
	 */
	@JsonbTransient
	private Optional<FunctionPortDTO> getPort(String portId, List<FunctionPortDTO> ports)
	{
		for (FunctionPortDTO port : ports)
		{
			if (port.getPortId().equals(portId))
			{
				return Optional.of(port);
			}
		}
		return Optional.empty();
	}
	
	public String getTransformationCategory()
	{
		return transformationCategory;
	}
	
	public void setTransformationCategory(String category)
	{
		transformationCategory = category;
	}
	
	public String getCode()
	{
		return code;
	}
	
	public void setCode(String code)
	{
		this.code = code;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getDescription()
	{
		return description;
	}
	public void setDescription(String description)
	{
		this.description = description;
	}

	public List<FunctionPortDTO> getInputs()
	{
		return inputs;
	}
	
	public List<FunctionPortDTO> getOutputs()
	{
		return outputs;
	}
	
	public List<FunctionParamDTO> getParams()
	{
		return params;
	}
	
	/**
	 * Returns the index within whichever list matched, not a combined index, so the caller cannot
	 * tell an input from an output by the number alone. With inputs [a, b] and outputs [c], "b"
	 * gives 1, "c" gives 0 and "x" gives empty; an id present in both lists resolves to the input.
	 */
	@Override
	public OptionalInt getPortIndex(String portid)
	{
		{
			int index = 0;
		
			for (FunctionPortDTO port : inputs)
			{
				if (port.getPortId().equals(portid))
				{
					return OptionalInt.of(index);
				}
				index += 1;
			}
		}
	
		{
			// The counter restarts at zero because output positions are counted within the outputs
			// list only.
			int index = 0;
			for (FunctionPortDTO port : outputs)
			{
				if (port.getPortId().equals(portid))
				{
					return OptionalInt.of(index);
				}
				index = index + 1;
			}
		}
		return OptionalInt.empty();
	}

	public final boolean isBuiltin()
	{
		return builtin;
	}

	public final void setBuiltin(boolean builtin)
	{
		this.builtin = builtin;
	}

	/**
	 * The key is the node identifier this type reports through the NodeDTO contract; it is null
	 * until setKey is called.
	 */
	@Override
	public String getKey()
	{
		return key;
	}
	
	public void setKey(String key)
	{
		this.key = key;
	}

	public String getCategory()
	{
		return category;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public boolean isCanAddInport()
	{
		return canAddInport;
	}

	public void setCanAddInport(boolean canAddInport)
	{
		this.canAddInport = canAddInport;
	}

	public boolean isCanAddOutport()
	{
		return canAddOutport;
	}

	public void setCanAddOutport(boolean canAddOutport)
	{
		this.canAddOutport = canAddOutport;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list are visible through getInputs
	 * and getPortIndex.
	 */
	public void setInputs(List<FunctionPortDTO> inputs)
	{
		this.inputs = inputs;
	}

	public void setOutputs(List<FunctionPortDTO> outputs)
	{
		this.outputs = outputs;
	}

	public void setParams(List<FunctionParamDTO> params)
	{
		this.params = params;
	}

	public PositionDTO getPosition()
	{
		return position;
	}

	public void setPosition(PositionDTO position)
	{
		this.position = position;
	}

	/**
	 * @return whether or not this input port can be deleted
	 */
	public boolean isDeletableInputPort()
	{
		return deletableInputPort;
	}

	/**
	 * @set whether or not this input port can be deleted
	 */
	public void setDeletableInputPort(boolean deletableInputPort)
	{
		this.deletableInputPort = deletableInputPort;
	}

	/**
	 * @return whether or not this output port can be deleted
	 */
	public boolean isDeletableOutputPort()
	{
		return deletableOutputPort;
	}

	/**
	 * @set whether or not this output port can be deleted
	 */
	public void setDeletableOutputPort(boolean deletableOutputPort)
	{
		this.deletableOutputPort = deletableOutputPort;
	}

}
